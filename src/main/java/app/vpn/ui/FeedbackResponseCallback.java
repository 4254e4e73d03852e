/*
 * Handles the JSON reply to a request made from FeedbackActivity. Every outcome shows a toast.
 * Success finishes the activity, while a failed reply or an error shows the submit button again so
 * the user can retry.
 */
package app.vpn.ui;

import android.view.View;

import app.offline.AppUtils;
import com.app.onlyvpn.FeedbackActivity;
import com.app.onlyvpn.R;

import org.json.JSONObject;

public class FeedbackResponseCallback implements h.b.f.b {
    public final FeedbackActivity activity;
    public FeedbackResponseCallback(FeedbackActivity activity) {
        this.activity = activity;
    }
    @Override
    public void b(JSONObject response) {
        AppUtils.showToast(activity, response.optString("message"));
        // success is compared as the string "1". A missing key makes optString return "", which
        // takes the failure branch.
        if ("1".equals(response.optString("success"))) {
            activity.finish();
        }
        else
            activity.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
    }
    @Override
    public void a(h.b.d.a anError) {
        // The error object is turned into text by string concatenation, so the toast shows its
        // toString.
        AppUtils.showToast(activity, "" + anError);
        activity.findViewById(R.id.btnSubmit).setVisibility(View.VISIBLE);
    }
}
