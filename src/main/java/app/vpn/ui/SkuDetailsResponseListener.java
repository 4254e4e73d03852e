/*
 * Receives the SKU details query result. When billingResult.a is 0, it launches a billing flow
 * from MainActivity for every returned SkuDetails; otherwise it logs billingResult.b.
 */
package app.vpn.ui;

import com.android.billingclient.api.SkuDetails;
import com.app.onlyvpn.MainActivity;

import app.offline.AppUtils;

import java.util.List;

public class SkuDetailsResponseListener implements h.a.a.a.j_2 {
    public final MainActivity activity;
    public SkuDetailsResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h.a.a.a.g_2 billingResult, List<SkuDetails> skuDetailsList) {
        switch (billingResult.a) {
            case 0:
                // An empty list launches no flow. With the single SKU that SkuClickListener
                // queries, exactly one flow is launched.
                if (!skuDetailsList.isEmpty()) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        AppUtils.logDebug(activity.tag, "Here is details of available subscription>> originalJson >>" + skuDetails.a);
                        //pass the subscription details to purchase flow
                        h.a.a.a.f_2.a billingFlowParams = h.a.a.a.f_2.a();
                        billingFlowParams.b(skuDetails);
                        activity.billingClient.b(activity, billingFlowParams.a());//this api gives the alert sheet which includes various subscription items
                    }
                }
                break;
            default:
                AppUtils.logDebug(activity.tag, "billingResult not ok due to : " + billingResult.b);
        }
    }
}
