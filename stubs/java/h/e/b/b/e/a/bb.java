// Stand-in for the mobile ads SDK's start-up helper; nothing to prepare.
package h.e.b.b.e.a;

import android.content.Context;

public class bb {
    public static bb b;

    public void a(Context context, String appId) {}
}
