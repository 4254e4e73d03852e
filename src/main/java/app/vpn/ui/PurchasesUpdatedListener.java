/*
 * Handles purchase updates on the subscribe screen, and does nothing unless billingResult.a is 0
 * and the list is non-null. For each purchase whose a() returns 1, it acknowledges the purchase if
 * c() is false, then checks its signature. A valid signature marks the user "paid" through
 * activity.helper and restarts into MainActivity. An invalid one leaves the user type unchanged
 * and the subscribe screen open.
 */
package app.vpn.ui;

import android.content.Intent;

import app.vpn.ui.billing.SignatureVerifier;
import com.android.billingclient.api.Purchase;
import com.app.onlyvpn.MainActivity;
import com.app.onlyvpn.SubscribeAdsActivity;

import java.util.List;

public final class PurchasesUpdatedListener implements h.a.a.a.h_2 {

    public final SubscribeAdsActivity activity;

    public PurchasesUpdatedListener(SubscribeAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(h.a.a.a.g_2 billingResult, List<Purchase> purchases) {
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.a() == 1) {
                    if (!purchase.c()) {
                        h.a.a.a.a.a_2 acknowledgeParamsBuilder = h.a.a.a.a.a();
                        acknowledgeParamsBuilder.a = purchase.b();
                        h.a.a.a.a acknowledgePurchaseParams = acknowledgeParamsBuilder.a();
                        h.a.a.a.c billingClient = activity.billingClient;
                        // The activity's billingClient may be null. In that case the
                        // acknowledgement is skipped, but the signature check below still runs.
                        if (billingClient != null) {
                            billingClient.a(acknowledgePurchaseParams, (h.a.a.a.b) billingResultAcknowledge -> {
                                // the acknowledgement result is not used
                            });
                        }
                    }
                    boolean isSignatureValid = false;
                    try {
                        isSignatureValid = SignatureVerifier.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY",
                                purchase.a, purchase.b);
                    } catch (Exception e) { }
                    // finishAffinity closes this activity and those below it in the same task, so
                    // MainActivity becomes the only screen left.
                    if (isSignatureValid) {
                        activity.helper.setUserType("paid");
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finishAffinity();
                    }
                }
            }
        }
    }
}
