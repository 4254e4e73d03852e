/*
 * Splash-screen ad callback. Both B() and s(int) move on through openMainActivity. B() also calls
 * f() on the activity's interstitialAd when its a() returns true.
 */
package app.vpn.ui;

import com.app.onlyvpn.SplashActivity;

public final class SplashAdCallback extends h.e.b.b.a.c {

    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void B() {
        activity.openMainActivity();
        h.e.b.b.a.k_2 interstitialAd = activity.interstitialAd;
        if (interstitialAd.a())
            interstitialAd.f();
    }

    @Override
    public void s(int p0) {
        activity.openMainActivity();
    }
}
