// Stand-in for the VPN library's service (a tunnel needs a device). Started with a server's OpenVPN config in the
// extra "config", it connects when the config names a remote and fails otherwise; each state change goes out in
// the broadcast "connectionState" with the extra "state". Stopping through q reports disconnected.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import j.a.a.c.k_2;
import j.a.a.c.l_2;

public class OpenVPNService extends Service {

    /** The management of the running tunnel. */
    public final Management q = new Management();

    public class LocalBinder extends Binder {
        public OpenVPNService service = OpenVPNService.this;
    }

    public class Management {
        /** Stops the VPN. */
        public boolean b(boolean replaceConnection) {
            report("DISCONNECTED");
            stopSelf();
            return true;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String config = intent == null ? null : intent.getStringExtra("config");
        if (config == null) {
            return START_NOT_STICKY;
        }
        report("CONNECTING");
        // No tunnel is opened; the text alone decides. For example, "client\nremote x 1194"
        // reports CONNECTED, while "# remote x", or a config with no remote line, reports FAILED.
        if (config.matches("(?s)(.*\\n)?\\s*remote\\s+\\S+.*")) {
            k_2.connectedProfile = config;
            report("CONNECTED");
        } else {
            report("FAILED");
        }
        return START_NOT_STICKY;
    }

    private void report(String state) {
        l_2.state = state;
        sendBroadcast(new Intent("connectionState").setPackage(getPackageName()).putExtra("state", state));
    }
}
