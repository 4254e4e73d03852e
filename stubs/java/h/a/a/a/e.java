// Stand-in for Play billing's connection listener: a(result) when set up, b() when disconnected.
package h.a.a.a;

public interface e {
    void a(g_2 billingResult);

    void b();
}
