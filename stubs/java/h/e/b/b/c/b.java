// Stand-in for the ads SDK's object wrapper passed across its service interface.
package h.e.b.b.c;

public class b<T> {
    public final T a;

    public b(T a) { this.a = a; }
}
