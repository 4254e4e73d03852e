/*
 * Compares the fixed version number 25 with the "androidVersion" the server returns. When the
 * server's number is higher, it shows UpdateAppDialog and disconnects a connected VPN. A reply
 * whose success flag is not "1" shows its message as a toast, and a(...) only hides the loading
 * indicator.
 */
package app.vpn.ui;

import app.offline.AppUtils;
import app.offline.UpdateAppDialog;
import com.app.onlyvpn.MainActivity;

import org.json.JSONObject;

public class UpdateCheckCallback implements h.b.f.b {
    public final MainActivity activity;
    public UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void b(JSONObject response) {
        try {
            AppUtils.logDebug(activity.tag, "checkIfAppIsUpToDate>>"+response.toString());
            if(response.getString("success").equalsIgnoreCase("1")) {
                int current = 25;
                // A missing androidVersion defaults to "1", and 25 < 1 is false, so no update is
                // requested. A value of "26" gives 25 < 26 and triggers the dialog. A non-numeric
                // value throws and is shown as a toast.
                int requiredCode = Integer.parseInt(response.getJSONObject("data").optString("androidVersion", "1"));
                if(current < requiredCode) {
                    // The isFinishing check keeps the dialog from being shown on an activity that
                    // is closing.
                    if(!activity.isFinishing()) new UpdateAppDialog(activity).show();
                    if(activity.isConnected()) activity.disconnectVpn();
                }
            }
            else
                AppUtils.showToast(activity, response.getString("message"));
        }
        catch (Exception e) { AppUtils.showToast(activity, e.toString()); }
    }
    @Override
    public void a(h.b.d.a anError) {
        activity.hideLoading();
    }
}
