/*
 * When billing setup reports billingResult.a as 0, queries the "twelve_month_plan" subscription.
 * On a 0 result with a non-empty list, it writes the price into the yearly price text and stores
 * the SkuDetails in activity.skuDetails. b() does nothing.
 */
package app.vpn.ui;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.billingclient.api.SkuDetails;
import com.app.onlyvpn.R;
import com.app.onlyvpn.SubscribeAdsActivity;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class SubscribeBillingListener implements h.a.a.a.e {

    public final SubscribeAdsActivity activity;

    public SubscribeBillingListener(SubscribeAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() { }

    @Override
    public void a(h.a.a.a.g_2 billingResult) {
        if (billingResult.a == 0) {
            h.a.a.a.i_2.a querySkuDetailsParams = h.a.a.a.i_2.a();
            ArrayList<String> skuList = new ArrayList<>(1);
            skuList.add("twelve_month_plan");
            querySkuDetailsParams.b(skuList);
            querySkuDetailsParams.a = "subs";
            h.a.a.a.i_2 params = querySkuDetailsParams.a();
            h.a.a.a.c billingClient = activity.billingClient;
            billingClient.e(params, (detailsResult, list) -> {
                if (detailsResult.a == 0) {
                    if (list != null && !list.isEmpty()) {
                        // With more than one entry, each one overwrites the text and
                        // activity.skuDetails, so the last entry wins.
                        for (SkuDetails skuDetails : list) {
                            AppCompatTextView textView = (AppCompatTextView) activity.findViewCached(R.id.txtPriceTwelveMonth);
                            String string = activity.getString(R.string.billed_at_price_yearly_thereafter);
                            String price = skuDetails.b();
                            // The {price} placeholder is replaced literally and case-sensitively
                            // with the value of skuDetails.b(). For example, "Billed at {price}
                            // yearly" with "9.99" becomes "Billed at 9.99 yearly".
                            textView.setText(StringsKt.replace(string, "{price}", price, false));
                            activity.skuDetails = skuDetails;
                        }
                    }
                }
            });
        }
    }
}
