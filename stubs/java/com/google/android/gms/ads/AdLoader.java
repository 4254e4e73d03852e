// Stand-in for the mobile ads SDK's native ad loader: delivers a test ad on the main looper, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) { this.listener = listener; }

    /** Asynchronous: returns before the ad arrives. The test ad never fails, so the ad listener is unused. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        /**
         * The context and ad unit id are ignored, while the SDK loads from that unit.
         */
        public Builder(Context context, String adUnitId) {}

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener l) { listener = l; return this; }

        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public Builder withAdListener(h.e.b.b.a.c adListener) { return this; }

        public AdLoader build() { return new AdLoader(listener); }
    }
}
