// Stand-in for the mobile ads SDK's native ad: a fixed test ad with text assets only.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import h.e.b.b.a.r;

public class UnifiedNativeAd {
    private final r videoController = new r();

    public String getHeadline() { return "Test ad"; }
    public String getBody() { return "This is a test ad."; }
    public String getCallToAction() { return "Install"; }
    /**
     * The icon, price, store, rating and advertiser are always null here.
     */
    public Image getIcon() { return null; }
    public String getPrice() { return null; }
    public String getStore() { return null; }
    public Double getStarRating() { return null; }
    public String getAdvertiser() { return null; }
    public MediaContent getMediaContent() { return new MediaContent(); }
    public r getVideoController() { return videoController; }
    public void destroy() {}

    /** Media of the test ad: nothing to play. */
    public static final class MediaContent {}

    public static abstract class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
