/*
 * Passes every received Intent straight to MainActivity.handleStatusIntent, so all status handling
 * lives in the activity. The Context argument is not used.
 */
package app.vpn.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.onlyvpn.MainActivity;

public class VpnStatusReceiver extends BroadcastReceiver {
    public final MainActivity activity;
    public VpnStatusReceiver(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleStatusIntent(intent);
    }
}
