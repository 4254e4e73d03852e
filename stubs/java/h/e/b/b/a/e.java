// Stand-in for the mobile ads SDK's ad request (carries nothing; no network).
package h.e.b.b.a;

public class e {
    public static class a {
        public e a() { return new e(); }
    }
}
