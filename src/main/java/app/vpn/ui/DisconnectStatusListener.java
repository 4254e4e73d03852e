/*
 * Logs the JSON reply to a disconnect-status request under the activity's tag. a(...) ignores
 * errors, so nothing else depends on the reply.
 */
package app.vpn.ui;

import app.offline.AppUtils;
import com.app.onlyvpn.MainActivity;

import org.json.JSONObject;

public class DisconnectStatusListener implements h.b.f.b {
    public final MainActivity activity;
    public DisconnectStatusListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void b(JSONObject response) {
        AppUtils.logDebug(activity.tag, "sendDisconnectStatusToServer>>"+response.toString());
    }
    @Override
    public void a(h.b.d.a anError) {
    }
}
