/*
 * Fills WebPageActivity's WebView with HTML taken from a JSON reply. The progress bar is hidden on
 * every outcome. On success, "data"."content" is loaded as text/html with JavaScript enabled, and
 * errors passed to a(...) appear as a long toast.
 */
package app.vpn.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.app.onlyvpn.R;
import com.app.onlyvpn.WebPageActivity;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class WebPageResponseListener implements h.b.f.b {

    public final WebPageActivity activity;

    public WebPageResponseListener(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(JSONObject response) {
        activity.findViewCached(R.id.progressBar).setVisibility(View.GONE);
        // A flag other than "1" or a missing field leaves the WebView unchanged, with the progress
        // bar already hidden.
        try {
            if (StringsKt.equals(response.getString("success"), "1", true)) {
                WebView webView = (WebView) activity.findViewCached(R.id.webView);
                webView.getSettings().setJavaScriptEnabled(true);
                // A null base URL gives the content no base address, so relative links in it have
                // nothing to resolve against.
                webView.loadDataWithBaseURL(null,
                        response.getJSONObject("data").getString("content"),
                        "text/html", "utf-8", null);
            }
        } catch (Exception e) { }
    }

    @Override
    public void a(h.b.d.a anError) {
        activity.findViewCached(R.id.progressBar).setVisibility(View.GONE);
        Toast.makeText(activity, "" + anError, Toast.LENGTH_LONG).show();
    }
}
