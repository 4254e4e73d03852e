/*
 * Shows a full-screen disconnect prompt holding a native ad, with a button that passes
 * confirmation to the listener and a link that dismisses. The ad view arrives through
 * onNativeAdLoaded and is stored; onCreate either attaches the stored view or asks NativeAdHelper
 * to load one into the ad frame.
 */
package app.offline;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.app.onlyvpn.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import h.c.a.callback.NativeAdLoadedListener;

/**
 * The type Native ad dialog.
 */
public final class NativeAdDialog extends Dialog implements NativeAdLoadedListener {

    public UnifiedNativeAdView nativeAdView;

    public DisconnectListener listener;

    public final Context context;

    /**
     * Instantiates a new Native ad dialog.
     *
     * @param context  the context
     * @param listener the listener
     */
    public NativeAdDialog(Context context, DisconnectListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.listener = listener;
        this.context = context;
    }

    /**
     * On create.
     *
     * @param bundle the bundle
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_disconnect_vpn);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.txtNotNow).setOnClickListener(view -> dismiss());

        // This handler does not dismiss the dialog; a null listener throws NullPointerException on
        // click.
        findViewById(R.id.btnDisconnect).setOnClickListener(view -> listener.onConfirm());

        FrameLayout frameLayout = findViewById(R.id.frameLayoutNativeAds);
        // With no stored view yet, loading is handed off; a view delivered later is attached only
        // when onCreate runs again.
        if (nativeAdView == null) {
            NativeAdHelper.Companion.loadAd(frameLayout, context);
        } else {
            // Clearing first keeps a single ad in the frame if it already held children.
            frameLayout.removeAllViews();
            frameLayout.addView(nativeAdView);
        }
    }

    /**
     * On native ad loaded.
     *
     * @param ads the ads
     */
    @Override
    public void onNativeAdLoaded(UnifiedNativeAdView ads) {
        this.nativeAdView = ads;
    }

    /**
     * The interface Disconnect listener.
     */
    public interface DisconnectListener {

        /**
         * On confirm.
         */
        void onConfirm();
    }
}
