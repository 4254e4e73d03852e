// Stand-in for Play billing's acknowledge-purchase parameters: builder a_2 with the purchase token a.
package h.a.a.a;

public class a {

    final String token;

    a(String token) {
        this.token = token;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        public String a;

        public h.a.a.a.a a() {
            return new h.a.a.a.a(a);
        }
    }
}
