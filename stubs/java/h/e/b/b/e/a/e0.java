// Stand-in for the mobile ads SDK's shrunk logging helpers.
package h.e.b.b.e.a;

import android.util.Log;

public final class e0 {
    private static final String TAG = "Ads";

    public static void u2(String msg) { Log.w(TAG, msg); }

    public static void j2(String msg, Throwable t) { Log.e(TAG, msg, t); }
}
