// Stand-in for the VPN library's profile manager: c(context) marks the connected profile disconnected.
package j.a.a.c;

import android.content.Context;

public final class k_2 {

    /** The config of the connected profile, or null. */
    public static String connectedProfile;

    public static void c(Context context) {
        connectedProfile = null;
    }
}
