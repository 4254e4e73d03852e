package app.offline;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.app.onlyvpn.R;

import h.c.a.callback.PopupActionListener;

/**
 * The type Server not responding dialog.
 */
public final class ServerNotRespondingDialog extends Dialog {

    public Context context;

    public PopupActionListener listener;

    /**
     * Instantiates a new Server not responding dialog.
     *
     * @param context  the context
     * @param listener the listener
     */
    public ServerNotRespondingDialog(Context context, PopupActionListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context = context;
        // The change-location button calls this listener without dismissing, so the listener must
        // close the dialog itself if needed.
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
        setContentView(R.layout.layout_server_not_responding_popup);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Not cancelable, so back presses and outside taps are ignored; only txtCancel dismisses
        // it.
        setCancelable(false);

        findViewById(R.id.txtCancel).setOnClickListener(view -> dismiss());


        findViewById(R.id.btnChangeLocation).setOnClickListener(view -> listener.onPopupAction());
    }
}
