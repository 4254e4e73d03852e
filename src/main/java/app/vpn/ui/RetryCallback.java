/*
 * When the user confirms in a NativeAdDialog, this disconnects the VPN through
 * MainActivity.disconnectVpn and leaves showAdOnDisconnect as it is.
 */
package app.vpn.ui;

import app.offline.NativeAdDialog;
import com.app.onlyvpn.MainActivity;

public class RetryCallback implements NativeAdDialog.DisconnectListener {

    public final MainActivity activity;

    public RetryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.disconnectVpn();
    }
}
