/*
 * Shows a full-screen update prompt that the back button cannot close; its close and update
 * buttons both just dismiss it.
 */
package app.offline;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.app.onlyvpn.R;

/**
 * The type Update app dialog.
 */
public final class UpdateAppDialog extends Dialog {

    public Context context;

    /**
     * Instantiates a new Update app dialog.
     *
     * @param context the context
     */
    public UpdateAppDialog(Context context) {
        // The translucent full-screen theme plus FLAG_FULLSCREEN in onCreate make the dialog cover
        // the whole screen, status bar included.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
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
        setContentView(R.layout.layout_update_app_popup);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Non-cancelable, so back presses and outside touches leave it open and only the two
        // buttons below close it.
        setCancelable(false);

        findViewById(R.id.txtCloseApp).setOnClickListener(view -> {
            dismiss();
        });


        findViewById(R.id.btnUpdateNow).setOnClickListener(view -> {
            dismiss();
        });
    }
}
