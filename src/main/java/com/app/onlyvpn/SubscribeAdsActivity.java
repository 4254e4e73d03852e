package com.app.onlyvpn;

import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.SkuDetails;

import androidx.appcompat.app.AppCompatActivity;

import h.a.a.a.c;
import app.offline.AppPreferences;
import app.vpn.ui.PurchasesUpdatedListener;
import app.vpn.ui.SubscribeBillingListener;

import java.util.HashMap;

/**
 * Screen that offers the subscription through Play billing.
 */
public final class SubscribeAdsActivity extends AppCompatActivity {

    /**
     * Play billing client, set up in onCreate.
     */
    public c billingClient;
    public final String tag = SubscribeAdsActivity.class.getSimpleName();

    /**
     * Helper object to read data from preferences.
     */
    public AppPreferences helper;

    /**
     * Details of the offered subscription.
     */
    public SkuDetails skuDetails;

    /**
     * Views already looked up, by id.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscribe_ads);

        helper = new AppPreferences(this);

        // close
        findViewCached(R.id.imgClose).setOnClickListener(v -> {
            // Closing clears AD_BUY_ENABLED before finish(), so the saved flag is false whenever
            // this screen is closed this way.
            helper.saveVal(AppConstants.AD_BUY_ENABLED, false);
            finish();
        });

        findViewCached(R.id.btnStart).setOnClickListener(v -> {
            // The start button clears the same flag and launches the billing flow for the offered
            // subscription, as the main screen's subscribe button does.
            helper.saveVal(AppConstants.AD_BUY_ENABLED, false);
            if (skuDetails != null) {
                h.a.a.a.f_2.a billingFlowParams = h.a.a.a.f_2.a();
                billingFlowParams.b(skuDetails);
                billingClient.b(this, billingFlowParams.a());
            }
        });

        c.a builder = c.c(this) ;
        builder.a = true ;
        builder.c = new PurchasesUpdatedListener(this) ;
        billingClient = builder.a() ;

        billingClient.f(new SubscribeBillingListener(this));
    }

    /**
     * Lazily creates the cache. A null lookup is stored but looked up again on every call, because
     * a cached null counts as a miss.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
