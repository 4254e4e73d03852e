/*
 * Plays a slide-left or slide-up animation pair on the activity switch just started or finished;
 * the given context must be an Activity, or the cast throws.
 */
package app.offline;

import android.app.Activity;
import android.content.Context;

import com.app.onlyvpn.R;

/**
 * Applies the app's slide animations to an activity's pending transition.
 */
public final class ActivityTransitions {

    public static final void slideLeftTransition(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit);
    }

    public static final void slideUpTransition(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.animate_slide_up_enter, R.anim.animate_slide_up_exit);
    }
}
