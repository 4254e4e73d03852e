/*
 * A full-screen translucent dialog that the back key and outside touches cannot close, so the
 * retry button is the only way out. That button hands control to the listener passed in.
 */
package app.offline;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.app.onlyvpn.R;

import h.c.a.callback.PopupActionListener;

/**
 * The type No internet dialog.
 */
public final class NoInternetDialog extends Dialog {

    public Context context;

    public PopupActionListener listener;

    /**
     * Instantiates a new No internet dialog.
     *
     * @param context  the context
     * @param listener called after the retry button has dismissed the dialog
     */
    public NoInternetDialog(Context context, PopupActionListener listener) {
        // The fullscreen translucent theme gives a borderless overlay, and the window flag set in
        // onCreate also hides the status bar.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context = context;
        this.listener = listener;
    }

    /**
     * On create.
     *
     * @param bundle the bundle
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_no_internet_popup);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Not cancelable, so only the retry button closes it.
        setCancelable(false);

        findViewById(R.id.btnRetry).setOnClickListener(view -> {
            // The dialog is dismissed before the listener runs, so whatever the listener starts
            // happens with this dialog already closed.
            dismiss();
            listener.onPopupAction();
        });
    }
}
