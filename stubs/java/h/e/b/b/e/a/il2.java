// Stand-in for the mobile ads SDK's service interface; every call is a no-op.
package h.e.b.b.e.a;

public class il2 {
    public void C4(hb adapterCreator) {}

    public void O() {}

    public void x6(String appId, h.e.b.b.c.b<?> callback) {}
}
