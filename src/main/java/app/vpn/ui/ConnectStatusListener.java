/*
 * Logs the JSON reply to a connect-status request under the activity's tag. a(...) ignores errors,
 * so the reply only feeds the debug log.
 */
package app.vpn.ui;

import app.offline.AppUtils;
import com.app.onlyvpn.MainActivity;

import org.json.JSONObject;

public class ConnectStatusListener implements h.b.f.b {
    public final MainActivity activity;

    public ConnectStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(JSONObject response) {
        AppUtils.logDebug(activity.tag, "sendConnectStatusToServer>>"+response.toString());
    }
    @Override
    public void a(h.b.d.a anError) {
    }
}
