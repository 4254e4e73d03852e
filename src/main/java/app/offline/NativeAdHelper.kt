/*
 * Fills a UnifiedNativeAdView from a UnifiedNativeAd and starts native ad loads that end in that
 * same path. loadAd builds an AdLoader whose AdViewInflateListener, like AdLoadedListener, calls
 * populateAdView once an ad arrives. Both listeners share currentAd, destroying the previous ad
 * before storing the new one so only the latest is kept. populateAdView first binds each asset
 * slot to its view in the ad_unified layout, then fills or hides each optional asset, and only
 * then registers the ad with the view.
 */
package app.offline

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.app.onlyvpn.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class NativeAdHelper {

    companion object {
        /**
         * Latest loaded ad, shared by both listeners; null until the first load succeeds. Each
         * listener calls destroy on the old value before replacing it.
         */
        var currentAd: UnifiedNativeAd? = null

        fun populateAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            // Asset views must be assigned here first, because every check method below reads them
            // back through the adView getters, and a null view would throw there.
            adView.mediaView = adView.findViewById(R.id.ad_media) as MediaView
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            // Some assets are guaranteed to be in every UnifiedNativeAd.
            (adView.headlineView as TextView).text = nativeAd.headline

            bringMediaContent(nativeAd, adView)

            checkBodyAvailability(nativeAd, adView)

            checkButtonAvailability(nativeAd, adView)

            checkIconAvailability(nativeAd, adView)

            checkPriceAvailability(nativeAd, adView)

            checkStoreAvailability(nativeAd, adView)

            checkRatingAvailability(nativeAd, adView)

            checkAdvertiserAvailability(nativeAd, adView)

            // Called after every asset view is filled, so the ad is attached to a view that
            // already shows its content.
            adView.setNativeAd(nativeAd)

            // Video callbacks are only attached when the ad carries video content.
            val vc = nativeAd.videoController
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(NoOpAdCallback())
            }
        }

        /**
         * Missing advertiser, rating, call-to-action and body use INVISIBLE, which keeps their
         * space in the layout, while missing store, price and icon use GONE, which collapses it.
         */
        private fun checkAdvertiserAvailability(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            if (nativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }
        }

        private fun checkRatingAvailability(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = (nativeAd.starRating as Double).toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
        }

        private fun checkStoreAvailability(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            if (nativeAd.store == null) {
                adView.storeView.visibility = View.GONE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
        }

        private fun checkPriceAvailability(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            if (nativeAd.price == null) {
                adView.priceView.visibility = View.GONE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
        }

        private fun checkIconAvailability(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            // Read once into a local so the null check and the drawable access use the same value.
            val icon = nativeAd.icon

            if (icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                adView.iconView.visibility = View.VISIBLE
            }
        }

        private fun checkButtonAvailability(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            if (nativeAd.callToAction == null) {
                adView.callToActionView.visibility = View.INVISIBLE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }
        }

        private fun checkBodyAvailability(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            if (nativeAd.body == null) {
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
        }

        private fun bringMediaContent(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
            // Passes the ad's media content straight to the MediaView; unlike the other assets
            // there is no null branch here.
            adView.mediaView.setMediaContent(nativeAd.mediaContent)
        }


        /**
         * Starts one asynchronous load for the native ad unit named in resources. On success,
         * AdViewInflateListener puts the populated view into layoutAdmobNativeAd, replacing its
         * children, and failures go to AdLoadFailureListener. Each call builds a new AdLoader.
         */
        fun loadAd(layoutAdmobNativeAd: FrameLayout, context: Context) {
            val adLoader = AdLoader.Builder(context, context.getString(R.string.ad_unit_id_for_native_ads))
                    .forUnifiedNativeAd(AdViewInflateListener(context, layoutAdmobNativeAd))
                    .withNativeAdOptions(NativeAdOptions.Builder().apply {
                        // Video ads begin playback muted.
                        setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                    }.build())
                    .withAdListener(AdLoadFailureListener())
                    .build()

            adLoader.loadAd(AdRequest.Builder().build())
        }
    }
}
