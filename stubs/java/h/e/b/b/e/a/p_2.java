// Stand-in for the mobile ads SDK's feature flag: just its default value.
package h.e.b.b.e.a;

public final class p_2<T> {
    public final T a;

    public p_2(T defaultValue) { a = defaultValue; }
}
