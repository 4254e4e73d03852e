/*
 * Saves the "data" array of a successful JSON reply as the "countriesList" string in the "OnlyVPN"
 * preferences. It then moves the splash flow on by calling SplashActivity.fetchAdStatus.
 */
package app.vpn.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.onlyvpn.SplashActivity;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class CountryListListener implements h.b.f.b {

    public final SplashActivity activity;

    public CountryListListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(JSONObject response) {
        try {
            // A flag other than "1", a missing "data" array or any other exception ends here
            // silently. So fetchAdStatus runs only after the list was saved.
            if (StringsKt.equals(response.getString("success"), "1", true)) {
                String countriesList = response.getJSONArray("data").toString();
                SharedPreferences.Editor editor = activity.prefsData.context
                        .getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
                editor.putString("countriesList", countriesList);
                editor.apply();
                SplashActivity.fetchAdStatus(activity);
            }
        } catch (Exception e) { }
    }

    @Override
    public void a(h.b.d.a anError) {
    }
}
