// Stand-in for Play billing's acknowledge-purchase listener.
package h.a.a.a;

public interface b {
    void a(g_2 billingResult);
}
