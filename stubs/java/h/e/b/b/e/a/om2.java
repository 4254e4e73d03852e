// Stand-in for the mobile ads SDK's initialization callback (never called back).
package h.e.b.b.e.a;

import android.content.Context;

public class om2 {
    public om2(mm2 settings, Context context) {}
}
