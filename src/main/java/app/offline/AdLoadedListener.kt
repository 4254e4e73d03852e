/*
 * Receives a loaded native ad, destroys whichever ad NativeAdHelper.currentAd held before and
 * stores the new one there. It then inflates the ad_unified layout, fills it through
 * NativeAdHelper.populateAdView and hands the finished view to the NativeAdLoadedListener
 * callback.
 */
package app.offline

import android.app.Activity
import android.content.Context

import h.c.a.callback.NativeAdLoadedListener

import com.app.onlyvpn.R
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class AdLoadedListener(private val context: Context, private val adCallback: NativeAdLoadedListener) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
        NativeAdHelper.currentAd?.let {
            it.destroy()
        }

        NativeAdHelper.currentAd = unifiedNativeAd

        val uadView = (context as Activity).layoutInflater.inflate(R.layout.ad_unified, null) as UnifiedNativeAdView

        NativeAdHelper.populateAdView(unifiedNativeAd, uadView)

        adCallback.onNativeAdLoaded(uadView)
    }
}
