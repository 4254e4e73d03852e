/*
 * Sets up process-wide state when the application starts. It installs MultiDex, builds an OkHttp
 * client with a disk cache and 60-second timeouts, publishes it in the static field c.a, calls
 * b.a(), and creates h.b.g.a.c if it is still null. It then starts the mobile ads settings object
 * inside its lock.
 */
package com.app.onlyvpn.utils;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import androidx.multidex.MultiDex;

import com.google.android.gms.dynamic.ObjectWrapper;

import network.b;
import network.c;
import h.e.b.b.e.a.bb;
import h.e.b.b.e.a.d0;
import h.e.b.b.e.a.e0;
import h.e.b.b.e.a.ek2;
import h.e.b.b.e.a.hb;
import h.e.b.b.e.a.mm2;
import h.e.b.b.e.a.om2;
import h.e.b.b.e.a.pm2;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Application that installs MultiDex and sets up networking and mobile ads.
 */
public final class BaseApplicationClass extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        // networking client with a disk cache and 60 second timeouts
        Context context = getApplicationContext().getApplicationContext();
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB cache in the "cache_an" folder of the app
        // cache directory.
        builder.cache(new Cache(new File(context.getCacheDir(), "cache_an"), 10485760));
        TimeUnit unit = TimeUnit.SECONDS;
        // The same 60-second value is set on all three timeouts.
        builder.connectTimeout(60L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        c.a = builder.build();
        b.a();
        // Double-checked locking on the class creates the instance only once, even if two threads
        // arrive here together.
        if (h.b.g.a.c == null) {
            synchronized (h.b.g.a.class) {
                if (h.b.g.a.c == null) {
                    h.b.g.a.c = new h.b.g.a(new h.b.a.a(h.b.g.a.b));
                }
            }
        }

        // mobile ads
        mm2 adsSettings = mm2.c();
        synchronized (adsSettings.b) {
            if (!adsSettings.d && !adsSettings.e) {
                // d is set before any setup runs and is never reset, so a failure below is not
                // retried on a later call.
                adsSettings.d = true;
                try {
                    if (bb.b == null) {
                        bb.b = new bb();
                    }
                    bb.b.a(this, null);
                    adsSettings.b(this);
                    adsSettings.c.C4(new hb());
                    adsSettings.c.O();
                    adsSettings.c.x6(null, ObjectWrapper.wrap(new om2(adsSettings, this)));
                    Objects.requireNonNull(adsSettings.g);
                    d0.a(this);
                    // The warning is logged and h_3 is replaced only when the ek2 check fails and
                    // a() does not end in "0".
                    if (!ek2.j.f.a(d0.G2) && !adsSettings.a().endsWith("0")) {
                        e0.u2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.h_3 = new pm2(adsSettings);
                    }
                } catch (RemoteException e) {
                    // The RemoteException is logged and not rethrown, so app start continues
                    // without the ads setup.
                    e0.j2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }

}
