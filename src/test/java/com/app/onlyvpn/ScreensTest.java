/*
 * Drives the app's screens under Robolectric, chaining activities by clicking a view and starting
 * the intent that the click produced. The tests walk the profile, more and terms pages, validate
 * and submit feedback, and run the subscription screen against the billing stub, whose flow always
 * cancels. They also check the splash's no-network dialog. Results that arrive later are awaited
 * with AppDriver.waitUntil, and stored feedback is read back through AppDriver.backend.
 */
package com.app.onlyvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.offline.NoInternetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Clicks the view and hands the intent from AppDriver.nextActivity to AppDriver.start, so each
     * call in a chain yields the next screen.
     */
    private static <T extends Activity> T open(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        return AppDriver.start(AppDriver.nextActivity(from));
    }

    @Test
    public void profileOffersPremiumAndThePagesAndBackClosesIt() throws Exception {
        ProfileActivity profile = open(AppDriver.launch(), R.id.imgProfile);
        assertEquals("Free account", ((TextView) profile.findViewById(R.id.txtUserType)).getText().toString());
        profile.findViewById(R.id.relGoPremium).performClick();
        assertEquals(SubscribeAdsActivity.class.getName(), AppDriver.nextActivity(profile).getComponent().getClassName());

        MoreActivity more = open(profile, R.id.relMore);
        WebPageActivity page = open(more, R.id.relTerms);
        assertEquals("Terms", ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
        // The page loads asynchronously, so its content is checked only once the progress bar is
        // gone.
        AppDriver.waitUntil(() -> page.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        WebView webView = page.findViewById(R.id.webView);
        // Robolectric's shadow keeps only the last loadDataWithBaseURL call, so the terms must
        // have been loaded as data rather than by URL.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Terms"));

        profile.findViewById(R.id.imgBack).performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void feedbackNeedsTitleAndMessageAndReachesTheBackend() throws Exception {
        FeedbackActivity feedback = open(open(AppDriver.launch(), R.id.imgProfile), R.id.relFeedback);
        EditText title = feedback.findViewById(R.id.edtTitle);
        EditText message = feedback.findViewById(R.id.edtMessage);
        View submit = feedback.findViewById(R.id.btnSubmit);
        // With both fields empty, the title's error is expected first; the message error is
        // checked only after the title has text.
        submit.performClick();
        assertEquals("Title required !", title.getError().toString());
        title.setText("Slow");
        submit.performClick();
        assertEquals("Message required !", message.getError().toString());

        message.setText("Japan is slow today");
        submit.performClick();
        // A valid submit must hide the button at once, before the backend has answered.
        assertEquals(View.GONE, submit.getVisibility());
        AppDriver.waitUntil(feedback::isFinishing);
        // The data array that AppDriver.backend returns for add_feedback.php must hold the message
        // sent.
        assertTrue(AppDriver.backend("add_feedback.php").getJSONArray("data").toString().contains("Japan is slow today"));
    }

    @Test
    public void refusedFeedbackBringsTheSubmitButtonBack() throws Exception {
        FeedbackActivity feedback = open(open(AppDriver.launch(), R.id.imgProfile), R.id.relFeedback);
        View submit = feedback.findViewById(R.id.btnSubmit);
        // The button is hidden by hand, so seeing it VISIBLE again proves the failed send brought
        // it back.
        submit.setVisibility(View.GONE);
        // Called through the Kotlin companion with a blank title, skipping the click and its field
        // checks; the screen must stay open afterwards.
        FeedbackActivity.Companion.sendFeedback(feedback, " ", "no title");
        AppDriver.waitUntil(() -> submit.getVisibility() == View.VISIBLE);
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void subscriptionShowsTheStorePriceAndItsStartButtonLeavesTheUserFree() throws Exception {
        SubscribeAdsActivity subscribe = AppDriver.start(new Intent(AppDriver.device(), SubscribeAdsActivity.class));
        TextView price = subscribe.findViewById(R.id.txtPriceTwelveMonth);
        // $29.99 is the twelve_month_plan price in the billing stub's catalog; it arrives through
        // a posted callback, hence the wait.
        AppDriver.waitUntil(() -> "Billed at $29.99 yearly thereafter".equals(price.getText().toString()));
        // A one-element array lets the lambda write the result; -1 means no answer yet.
        int[] flowAnswer = {-1};
        // The listener must be set before a() builds the client, because the stub client copies
        // builder.c in its constructor; if it were set afterwards, the flow's answer would go
        // unheard.
        h.a.a.a.c.a client = h.a.a.a.c.c(subscribe);
        client.c = (result, purchases) -> flowAnswer[0] = result.a;
        // The test expects btnStart to launch the flow on this field's client; the stub answers
        // every flow with code 1, and the wait below needs that answer.
        subscribe.billingClient = client.a();
        subscribe.findViewById(R.id.btnStart).performClick();
        AppDriver.waitUntil(() -> flowAnswer[0] == 1);
        // The preference defaults to true, so this check passes only if the flag was written as
        // false.
        assertFalse(subscribe.getSharedPreferences("OnlyVPN", 0).getBoolean(AppConstants.AD_BUY_ENABLED, true));
        assertEquals("free", subscribe.helper.getUserType());
        assertFalse(subscribe.isFinishing());
    }

    @Test
    public void withoutNetworkTheSplashWaitsForRetry() throws Exception {
        Context app = AppDriver.device();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network is marked disconnected before launch, so the splash starts offline.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        Activity splash = AppDriver.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The cast throws if the latest dialog is of another kind, so it must be a
        // NoInternetDialog.
        NoInternetDialog dialog = (NoInternetDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.CONNECTED);
        }
        // Networks are restored before Retry is clicked, so the retry finds a connection and
        // MainActivity follows.
        dialog.findViewById(R.id.btnRetry).performClick();
        assertEquals(MainActivity.class.getName(), AppDriver.nextActivity(splash).getComponent().getClassName());
    }
}
