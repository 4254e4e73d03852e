/*
 * Follows the same load path as AdLoadedListener, but places the filled ad_unified view directly
 * into the given FrameLayout. The previous ad in NativeAdHelper.currentAd is destroyed, the new
 * one is stored, and the view is inflated, populated and swapped in.
 */
package app.offline

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

import com.app.onlyvpn.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class AdViewInflateListener(private val context: Context, private val frameLayout: FrameLayout) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
        NativeAdHelper.currentAd?.let {
            it.destroy()
        }

        NativeAdHelper.currentAd = unifiedNativeAd

        val uadView = (context as Activity).layoutInflater.inflate(R.layout.ad_unified, null) as UnifiedNativeAdView

        NativeAdHelper.populateAdView(unifiedNativeAd, uadView)

        // Clearing the container first keeps a single ad view in it at a time.
        frameLayout.removeAllViews()
        frameLayout.addView(uadView)
    }
}
