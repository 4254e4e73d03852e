// Stand-in for the VPN library's status: c() is the VPN active?
package j.a.a.c;

public final class l_2 {

    /** The last state the VPN service reported. */
    public static String state = "DISCONNECTED";

    public static boolean c() {
        return "CONNECTED".equals(state);
    }
}
