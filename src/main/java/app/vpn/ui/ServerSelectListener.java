/*
 * Reacts to a server pick from the list. A free user who picks a "paid" server is sent to
 * SubscribeAdsActivity. Otherwise the choice is stored in preferences and the activity refreshes,
 * may show an ad, and fetches server details.
 */
package app.vpn.ui;

import android.content.Intent;

import app.offline.ActivityTransitions;
import com.app.onlyvpn.MainActivity;
import com.app.onlyvpn.SubscribeAdsActivity;

public class ServerSelectListener implements h.c.a.callback.ServerSelectListener {
    public final MainActivity activity;
    public ServerSelectListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onServerSelected(String serverId, int position) {
        // Both comparisons ignore case. position indexes activity.selectedCountries, so it must
        // fall within that list.
        if ("free".equalsIgnoreCase(activity.prefs.getUserType()) &&
                "paid".equalsIgnoreCase(activity.selectedCountries.get(position).serverType)) {
            activity.startActivity(new Intent(activity, SubscribeAdsActivity.class));
            ActivityTransitions.slideUpTransition(activity);
        }
        else {
            // When j.a.a.c.l_2.c() returns true, the VPN is disconnected without an ad before the
            // new server is stored.
            if (j.a.a.c.l_2.c())
            {
                activity.showAdOnDisconnect = false;
                activity.disconnectVpn();
            }
            activity.prefs.setSelectedServerCountryName(activity.selectedCountries.get(position).countryName);
            activity.prefs.setSelectedServerType(activity.selectedCountries.get(position).serverType);
            activity.prefs.setSelectedServerContent("");
            activity.refreshServer(true);
            activity.maybeShowAd();
            activity.fetchServerDetails();
            // Redraws the list so the adapter reflects the newly stored selection.
            activity.serverAdapter.notifyDataSetChanged();
        }
    }
}
