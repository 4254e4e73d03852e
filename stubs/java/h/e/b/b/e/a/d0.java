// Stand-in for the mobile ads SDK's flag registry.
package h.e.b.b.e.a;

import android.content.Context;

public final class d0 {
    /** Start-up functionality available. */
    public static final p_2<Boolean> G2 = new p_2<>(true);

    public static void a(Context context) {}
}
