// Stand-in for the mobile ads SDK's flag reader; every flag reads as its default.
package h.e.b.b.e.a;

public final class ek2 {
    public static final ek2 j = new ek2();
    public final Flags f = new Flags();

    public static final class Flags {
        public <T> T a(p_2<T> flag) { return flag.a; }
    }
}
