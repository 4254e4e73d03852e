// Stand-in for the services library's precondition checks.
package h.d.a;

import android.os.Looper;

public final class f_2 {
    public static <T> T h(T ref, Object message) {
        if (ref == null) throw new NullPointerException(String.valueOf(message));
        return ref;
    }

    public static void d(String message) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) throw new IllegalStateException(message);
    }
}
