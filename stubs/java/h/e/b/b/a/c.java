// Stand-in for the mobile ads SDK's ad listener (no network).
package h.e.b.b.a;

public abstract class c {
    /** Ad loaded. */
    public void B() {}

    /** Ad failed to load. */
    public void s(int code) {}
}
