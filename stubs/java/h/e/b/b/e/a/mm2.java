// Stand-in for the mobile ads SDK's settings singleton used by its start-up (no network).
package h.e.b.b.e.a;

import android.content.Context;

public class mm2 {
    private static mm2 instance;

    public final Object b = new Object();
    public boolean d, e;
    public il2 c;
    public final Object g = new Object();
    public pm2 h_3;

    public static synchronized mm2 c() {
        if (instance == null) instance = new mm2();
        return instance;
    }

    public void b(Context context) {
        if (c == null) c = new il2();
    }

    /** SDK version; ends in "0", so start-up never reports itself unavailable. */
    public String a() { return "0.0.0"; }
}
