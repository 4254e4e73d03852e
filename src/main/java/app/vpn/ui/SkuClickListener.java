/*
 * On click, queries "subs" details for the single SKU given at construction and passes the result
 * to a SkuDetailsResponseListener, which launches the billing flow. activity.billingClient is used
 * directly, so it must be non-null by the time of the click.
 */
package app.vpn.ui;

import android.view.View;

import com.app.onlyvpn.MainActivity;

import java.util.Collections;

import app.offline.AppUtils;

public class SkuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String sku;
    public SkuClickListener(MainActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        h.a.a.a.i_2.a paramsBuilder = h.a.a.a.i_2.a();
        paramsBuilder.b(Collections.singletonList(sku));
        paramsBuilder.a = "subs";
        h.a.a.a.i_2 querySkuDetailsParams = paramsBuilder.a();
        AppUtils.logDebug(activity.tag, "querySkuDetailsAsync for subs");
        activity.billingClient.e(querySkuDetailsParams,
                new SkuDetailsResponseListener(activity));
    }

}
