/*
 * End-to-end flows of the main screen under Robolectric, each starting from AppDriver.launch
 * against the backend's data. That data has five servers: rows 0 and 1 are free (Germany, United
 * States), rows 2 and 3 are paid, and row 4's config has no remote. The tests click views and then
 * poll with AppDriver.waitUntil until the UI, the VPN state or the backend's record catches up.
 * They also call UpdateCheckCallback directly and seed purchases before launch.
 */
package com.app.onlyvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.offline.AppPreferences;
import app.offline.NativeAdDialog;
import app.offline.ServerNotRespondingDialog;
import app.offline.UpdateAppDialog;
import app.vpn.ui.UpdateCheckCallback;

import com.android.billingclient.api.Purchase;
import com.app.onlyvpn.services.AutoDisconnectVPNService;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import h.c.a.adapter.ServerAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A 1200dp-tall screen lays out all five rows, so row(main, 4) finds a view holder instead of
 * null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AppFlowTest {

    private static ServerAdapter.ServerViewHolder row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recyclerServers);
        // This returns null for a row that is not laid out.
        return (ServerAdapter.ServerViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static String status(MainActivity main) {
        return ((TextView) main.findViewById(R.id.txtStatus)).getText().toString();
    }

    /**
     * The backend's record for the server is polled until it reaches the status. Failed or
     * half-written replies count as not yet.
     */
    private static void waitForBackendStatus(String serverId, String status) {
        AppDriver.waitUntil(() -> {
            try {
                return status.equals(AppDriver.backend("connection_status.php?server_id=" + serverId)
                        .getJSONObject("data").getString("status"));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void startShowsTheBackendServersAndTheBannerAd() throws Exception {
        MainActivity main = AppDriver.launch();
        // Five rows come from the saved list; Germany is shown because it is the first free
        // server.
        assertEquals(5, main.selectedCountries.size());
        assertEquals("Germany", ((TextView) main.findViewById(R.id.txtSelectedServer)).getText().toString());
        assertEquals("Not connected", status(main));

        ServerAdapter.ServerViewHolder germany = row(main, 0);
        assertEquals("Germany", germany.countryText.getText().toString());
        // Germany is free, so the paid sign is hidden. It is the selected server, so the connected
        // sign shows, and the missing signal defaults to three bars.
        assertEquals(View.GONE, germany.paidSignImage.getVisibility());
        assertEquals(View.VISIBLE, germany.connectedSignImage.getVisibility());
        assertEquals(View.VISIBLE, germany.signalThreeImage.getVisibility());
        ServerAdapter.ServerViewHolder japan = row(main, 3);
        assertEquals(View.VISIBLE, japan.paidSignImage.getVisibility());
        assertEquals(View.GONE, japan.connectedSignImage.getVisibility());
        assertEquals(View.VISIBLE, japan.signalOneImage.getVisibility());
        // Japan has signal 1, so the second bar is INVISIBLE, keeping its space, rather than GONE.
        assertEquals(View.INVISIBLE, japan.signalTwoImage.getVisibility());

        FrameLayout banner = main.findViewById(R.id.frameLayoutBanner);
        AppDriver.waitUntil(() -> banner.getChildCount() == 1);
        UnifiedNativeAdView ad = (UnifiedNativeAdView) banner.getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.getHeadlineView()).getText().toString());
    }

    @Test
    public void choosingAFreeServerConnectsAndStartsTheFreeSession() throws Exception {
        MainActivity main = AppDriver.launch();
        row(main, 1).itemView.performClick();
        AppDriver.waitUntil(main::isConnected);
        AppDriver.waitUntil(() -> "Connected".equals(status(main)));
        assertEquals("United States", main.prefs.getSelectedServerCountryName());
        // The id "2" comes from server_details.php, not from the list.
        assertEquals("2", main.prefs.getSelectedServerId());
        waitForBackendStatus("2", "connected");
        assertTrue(AppDriver.startedServices.stream().anyMatch(intent ->
                intent.getComponent().getClassName().equals(AutoDisconnectVPNService.class.getName())));
        long connectTime = Long.parseLong(main.getSharedPreferences("OnlyVPN", 0).getString("connectTime", "0"));
        // connectTime lies in the future because it is stored as a deadline.
        assertTrue(connectTime > System.currentTimeMillis());
    }

    @Test
    public void aFreeUserChoosingAPaidServerGetsTheSubscriptionOffer() throws Exception {
        MainActivity main = AppDriver.launch();
        row(main, 2).itemView.performClick();
        assertEquals(SubscribeAdsActivity.class.getName(), AppDriver.nextActivity(main).getComponent().getClassName());
        // The paid choice leads to the subscription screen without changing the selection.
        assertEquals("Germany", main.prefs.getSelectedServerCountryName());
    }

    @Test
    public void aServerWithoutRemoteShowsTheNotRespondingDialog() throws Exception {
        MainActivity main = AppDriver.launch();
        row(main, 4).itemView.performClick();
        // The connection fails, which shows this dialog; the VPN stays disconnected.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ServerNotRespondingDialog);
        assertFalse(main.isConnected());
        ServerNotRespondingDialog dialog = (ServerNotRespondingDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnChangeLocation).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disconnectThroughTheDialogDisconnects() throws Exception {
        MainActivity main = AppDriver.launch();
        // With nothing chosen, the click connects to the default Germany, whose id is "1".
        main.findViewById(R.id.btnConnect).performClick();
        AppDriver.waitUntil(main::isConnected);
        waitForBackendStatus("1", "connected");

        // While connected, the same button opens the disconnect dialog instead.
        main.findViewById(R.id.btnConnect).performClick();
        NativeAdDialog dialog = (NativeAdDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDisconnect).performClick();
        AppDriver.waitUntil(() -> "Not connected".equals(status(main)));
        assertFalse(main.isConnected());
        assertFalse(dialog.isShowing());
        waitForBackendStatus("1", "disconnected");
    }

    @Test
    public void onlyARequiredVersionAboveTheAppsShowsTheUpdateDialog() throws Exception {
        MainActivity main = AppDriver.launch();
        // Version 25 is not above the app's version, so no update dialog appears; 26 is above it
        // and shows one.
        new UpdateCheckCallback(main).b(new JSONObject("{\"success\":\"1\",\"data\":{\"androidVersion\":\"25\"}}"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        new UpdateCheckCallback(main).b(new JSONObject("{\"success\":\"1\",\"data\":{\"androidVersion\":\"26\"}}"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
    }

    @Test
    public void aPurchaseWithABadSignatureLeavesTheUserFree() throws Exception {
        // The user is marked paid before launch so the test can see the bad purchase turn them
        // free.
        new AppPreferences(RuntimeEnvironment.getApplication()).setUserType("paid");
        Purchase purchase = new Purchase("{\"purchaseState\":1,\"purchaseToken\":\"token-1\"}", "bad");
        h.a.a.a.c.PURCHASES.add(purchase);
        try {
            MainActivity main = AppDriver.launch();
            assertEquals("free", main.prefs.getUserType());
            // The wait lasts until the purchase's c returns true.
            AppDriver.waitUntil(purchase::c);
            assertEquals(View.VISIBLE, main.findViewById(R.id.imgPremium).getVisibility());
        } finally {
            // PURCHASES is static, so it is cleared even on failure to keep later tests in the JVM
            // unaffected.
            h.a.a.a.c.PURCHASES.clear();
        }
    }
}
