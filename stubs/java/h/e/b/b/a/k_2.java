// Stand-in for the mobile ads SDK's interstitial ad: "loads" a test ad on the main looper, no network.
package h.e.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class k_2 {
    private c listener;
    private boolean loaded;

    public k_2(Context context) {}

    /**
     * The ad unit id is ignored.
     */
    public void d(String adUnitId) {}

    public void c(c listener) { this.listener = listener; }

    /** Asynchronous, so a listener set right after this call still hears about the load. */
    public void b(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.B();
        });
    }

    public boolean a() { return loaded; }

    /** Shows the test ad: nothing to draw, it just stops being available. */
    public void f() { loaded = false; }
}
