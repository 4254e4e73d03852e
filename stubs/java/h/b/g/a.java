// Stand-in for the networking library's image loader and its shared instance.
package h.b.g;

public class a {

    /** Memory cache size, in entries. */
    public static int b = 40;

    public static volatile a c;

    public final h.b.a.a cache;

    public a(h.b.a.a cache) {
        this.cache = cache;
    }
}
