/*
 * Tests the timer service that ends free sessions. The VPN is connected through AppDriver, the
 * connectTime deadline is written, and the service is run once with a future deadline and once
 * with a past one. An unexpired session must keep running with no notification; an expired one
 * must stop itself, disconnect the VPN and post notification 123.
 */
package com.app.onlyvpn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.app.onlyvpn.services.AutoDisconnectVPNService;

import de.blinkt.openvpn.core.OpenVPNService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoDisconnectVPNServiceTest {

    /**
     * The deadline is written before the service starts, because the service reads it on start.
     */
    private static AutoDisconnectVPNService runCheck(Application app, long connectTime) throws InterruptedException {
        app.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit()
                .putString("connectTime", String.valueOf(connectTime)).apply();
        AutoDisconnectVPNService service =
                Robolectric.buildService(AutoDisconnectVPNService.class).create().startCommand(0, 1).get();
        // The real sleep lets work off the main thread run, and idling the looper for two seconds
        // then runs anything posted to the main thread.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return service;
    }

    @Test
    public void anExpiredFreeSessionIsDisconnectedAndNotifiedOnly() throws Exception {
        Application app = AppDriver.device();
        // The config has a remote, so the VPN reaches the connected state.
        AppDriver.vpn.onStartCommand(new Intent(app, OpenVPNService.class)
                .putExtra("config", "client\nremote vpn-de.service.example 1194\n"), 0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // One minute ahead: the service keeps running and the VPN stays up.
        assertFalse(shadowOf(runCheck(app, System.currentTimeMillis() + 60_000)).isStoppedBySelf());
        assertTrue(j.a.a.c.l_2.c());
        assertNull(shadowOf(notifications).getNotification(123));

        // One second past: the service stops itself and the VPN is down.
        assertTrue(shadowOf(runCheck(app, System.currentTimeMillis() - 1000)).isStoppedBySelf());
        assertFalse(j.a.a.c.l_2.c());
        assertNotNull(shadowOf(notifications).getNotification(123));
    }
}
