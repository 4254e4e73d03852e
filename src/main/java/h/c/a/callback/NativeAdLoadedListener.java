/*
 * Callback that hands over a native ad view once it has loaded.
 */
package h.c.a.callback;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public interface NativeAdLoadedListener {

    void onNativeAdLoaded(UnifiedNativeAdView unifiedNativeAdView);
}
