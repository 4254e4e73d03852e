// Stand-in for the mobile ads SDK's "initialization unavailable" status holder.
package h.e.b.b.e.a;

public class pm2 {
    public pm2(mm2 settings) {}
}
