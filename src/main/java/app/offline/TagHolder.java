/*
 * Exposes a logging tag taken from the nested class's simple name, so TAG is "Companion".
 */
package app.offline;

/**
 * The type Tag holder.
 */
public final class TagHolder {

    public static final Companion companion = new Companion(null);
    /**
     * Relies on companion being set first.
     */
    public static final String TAG = companion.getClass().getSimpleName();

    /**
     * The type Companion.
     */
    public static final class Companion {

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
