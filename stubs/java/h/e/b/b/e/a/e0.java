// Stand-in for shrunk static helpers: ads SDK logging plus two Kotlin stdlib string functions.
package h.e.b.b.e.a;

import android.util.Log;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class e0 {
    private static final String TAG = "Ads";

    /** String equality, null-safe, optionally ignoring case. */
    public static boolean o(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) return a == b;
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /** Replaces every occurrence of oldValue; mask (default-argument bits) is ignored. */
    public static String A(String s, String oldValue, String newValue, boolean ignoreCase, int mask) {
        int flags = ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0;
        return Pattern.compile(Pattern.quote(oldValue), flags).matcher(s).replaceAll(Matcher.quoteReplacement(newValue));
    }

    public static void u2(String msg) { Log.w(TAG, msg); }

    public static void j2(String msg, Throwable t) { Log.e(TAG, msg, t); }
}
