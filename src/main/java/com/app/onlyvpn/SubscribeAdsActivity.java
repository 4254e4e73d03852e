package com.app.onlyvpn;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.billingclient.api.SkuDetails;

import g.b.c.h_2;

import h.a.a.a.c;
import app.offline.AppPreferences;
import app.vpn.ui.SubscribePurchasesListener;
import app.vpn.ui.SubscribeBillingListener;

import java.util.HashMap;

/**
 * Screen that offers the subscription through Play billing.
 */
public final class SubscribeAdsActivity extends h_2 {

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
        ((AppCompatImageView) findCachedViewById(R.id.imgClose)).setOnClickListener(v -> {
            // Closing clears AD_BUY_ENABLED before finish(), so the saved flag is false whenever
            // this screen is closed this way.
            helper.saveVal(AppConstants.AD_BUY_ENABLED, false);
            finish();
        });

        ((AppCompatButton) findCachedViewById(R.id.btnStart)).setOnClickListener(v -> {
            // The start button only clears the same flag and leaves the screen open.
            helper.saveVal(AppConstants.AD_BUY_ENABLED, false);
        });

        c.a builder = c.c(this) ;
        builder.a = true ;
        builder.c = new SubscribePurchasesListener(this) ;
        billingClient = builder.a() ;

        billingClient.f(new SubscribeBillingListener(this));
    }

    /**
     * Lazily creates the cache. A null lookup is stored but looked up again on every call, because
     * a cached null counts as a miss.
     */
    public View findCachedViewById(int id) {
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
