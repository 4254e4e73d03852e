/*
 * Decides whether the main screen is set up as "paid" or "free" once billing setup reports back.
 * When billingResult.a is 0, it reads the cached "subs" purchases and acknowledges the first one
 * if needed. It then checks that purchase's signature through SignatureVerifier, and only a valid
 * signature leads to "paid". Every other handled path, including code 3 and the b() callback,
 * calls MainActivity.setupMainScreen with "free".
 */
package app.vpn.ui;

import app.vpn.ui.billing.SignatureVerifier;
import app.offline.AppUtils;
import com.android.billingclient.api.Purchase;
import com.app.onlyvpn.MainActivity;

import java.util.List;

public class BillingSetupListener implements h.a.a.a.e {

    public final MainActivity activity;
    public BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(h.a.a.a.g_2 billingResult) {
        AppUtils.logDebug(activity.tag, "ML-> onBillingSetupFinished --> " + billingResult.a);
        // Codes other than 0 and 3 fall through the switch without calling setupMainScreen, so the
        // main screen is not set up from this callback in that case.
        switch (billingResult.a) {
            case 0:
                List<Purchase> purchaseList = activity.billingClient.d("subs").a;
                // Only the first entry of the purchase list is examined. Further purchases are
                // ignored.
                if (purchaseList != null && purchaseList.size() >= 1) {
                    if (purchaseList.get(0).a() == 1) {
                        if (!purchaseList.get(0).c()) {
                            AppUtils.logDebug(activity.tag, "isAcknowledged>>" + false + "<<");
                            h.a.a.a.a.a_2 acknowledgeParamsBuilder = h.a.a.a.a.a();
                            acknowledgeParamsBuilder.a = purchaseList.get(0).b();
                            h.a.a.a.a acknowledgePurchaseParams = acknowledgeParamsBuilder.a();
                            // The acknowledgement completes asynchronously and its result is only
                            // logged. The signature check below runs without waiting for it.
                            activity.billingClient.a(acknowledgePurchaseParams, new h.a.a.a.b() {
                                @Override
                                public void a(h.a.a.a.g_2 billingResult) {
                                    AppUtils.logDebug(activity.tag, "onAcknowledgePurchaseResponse>> " +
                                            (billingResult.a == 0 ? "Success > " : "Fail > ") + billingResult.b + "<<");
                                }
                            });
                        }
                        else
                            AppUtils.logDebug(activity.tag, "isAcknowledged>>" + true + "<<");
                        Purchase purchase = purchaseList.get(0);
                        boolean isSignatureValid = false;
                        try {
                            // An exception leaves isSignatureValid false, so any verification
                            // failure falls back to "free".
                            isSignatureValid = SignatureVerifier.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY",
                                    purchase.a, purchase.b);
                        } catch (Exception e) { }
                        if (isSignatureValid) {
                            MainActivity.setupMainScreen(activity, "paid");
                        }
                        else
                            MainActivity.setupMainScreen(activity, "free");
                    }
                    else
                        MainActivity.setupMainScreen(activity, "free");
                }
                else
                    MainActivity.setupMainScreen(activity, "free");
                break;
            case 3:
                MainActivity.setupMainScreen(activity, "free");
                break;
        }
    }

    @Override
    public void b() {
        AppUtils.logDebug(activity.tag, "ML-> onBillingSetupFinished");
        MainActivity.setupMainScreen(activity, "free");
    }
}
