// Stand-in for the networking library's error: the HTTP code and body, or the cause.
package h.b.d;

public class a extends Exception {

    public final int code;

    public a(int code, String body) {
        super("HTTP " + code + ": " + body);
        this.code = code;
    }

    public a(Throwable cause) {
        super(cause);
        this.code = 0;
    }
}
