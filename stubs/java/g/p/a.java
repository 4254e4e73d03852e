// Stand-in for MultiDex's installer internals.
package g.p;

import android.content.Context;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class a {
    public static final Set<File> a_4 = new HashSet<>();

    /** True: the ART runtimes this app targets load every classesN.dex from the APK themselves. */
    public static final boolean b = true;

    /** Nothing to install on such a VM. */
    public static void c(Context context, File sourceApk, File dataDir, String secondaryFolder, String prefix, boolean cleanup) {}
}
