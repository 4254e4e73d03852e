// Stand-in for OkHttp 3's internal utilities under their short name: the duration check.
package n.i0;

import java.util.concurrent.TimeUnit;

public final class c {

    /** The duration in milliseconds; rejects a negative one, one too large for an int, or one below a millisecond. */
    public static int d(String name, long duration, TimeUnit unit) {
        if (duration < 0) {
            throw new IllegalArgumentException(name + " < 0");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(name + " too large.");
        }
        if (millis == 0 && duration > 0) {
            throw new IllegalArgumentException(name + " too small.");
        }
        return (int) millis;
    }
}
