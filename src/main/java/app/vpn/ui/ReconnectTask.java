/*
 * Disconnects the VPN in MainActivity after first clearing showAdOnDisconnect, so this path shows
 * no disconnect ad.
 */
package app.vpn.ui;

import com.app.onlyvpn.MainActivity;

public class ReconnectTask implements Runnable {
    public final MainActivity activity;
    public ReconnectTask(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.showAdOnDisconnect = false;
        activity.disconnectVpn();
    }
}
