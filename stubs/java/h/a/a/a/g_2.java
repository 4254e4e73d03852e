// Stand-in for Play billing's result: response code a (0 OK, 1 user canceled, 8 item not owned), message b.
package h.a.a.a;

public class g_2 {

    public final int a;
    public final String b;

    public g_2(int code, String message) {
        a = code;
        b = message;
    }
}
