/*
 * Receives a JSON reply and, when its "success" field is "1", saves four ad configuration objects
 * as JSON strings in the "OnlyVPN" shared preferences. It then hands control back to the splash
 * screen through SplashActivity.showAdOrProceed. The splash activity's prefsData.context supplies
 * the preferences. Any missing field or parse error ends the method silently, and a(...) does
 * nothing, so in those cases this listener does not move the splash flow on.
 */
package app.vpn.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.onlyvpn.SplashActivity;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class AdsResponseListener implements h.b.f.b {

    public final SplashActivity splashActivity;

    public AdsResponseListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void b(JSONObject response) {
        try {
            // StringsKt.equals with true ignores case, so "1" matches. Any other value skips every
            // write and the showAdOrProceed call.
            if (StringsKt.equals(response.getString("success"), "1", true)) {
                // Each getJSONObject throws if its key is absent, and each apply runs before the
                // next lookup. A missing "app_open_ads" therefore leaves the banner data saved but
                // the later keys untouched.
                String bannerAdsData = response.getJSONObject("banner_ads").toString();
                SharedPreferences.Editor bannerEditor = splashActivity.prefsData.context
                        .getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
                bannerEditor.putString("bannerAdsData", bannerAdsData);
                bannerEditor.apply();
                String appOpenAdsData = response.getJSONObject("app_open_ads").toString();
                SharedPreferences.Editor appOpenEditor = splashActivity.prefsData.context
                        .getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
                appOpenEditor.putString("appOpenAdsData", appOpenAdsData);
                appOpenEditor.apply();
                String connectAdsData = response.getJSONObject("connect_ads").toString();
                SharedPreferences.Editor connectEditor = splashActivity.prefsData.context
                        .getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
                connectEditor.putString("connectAdsData", connectAdsData);
                connectEditor.apply();
                String disconnectAdsData = response.getJSONObject("disconnect_ads").toString();
                SharedPreferences.Editor disconnectEditor = splashActivity.prefsData.context
                        .getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
                disconnectEditor.putString("disconnectAdsData", disconnectAdsData);
                disconnectEditor.apply();
                // Reached only after all four apply calls. apply writes to disk in the background,
                // but the in-memory preferences already hold the values when the splash activity
                // reads them.
                SplashActivity.showAdOrProceed(splashActivity);
            }
        } catch (Exception e) { }
    }

    @Override
    public void a(h.b.d.a anError) {
    }
}
