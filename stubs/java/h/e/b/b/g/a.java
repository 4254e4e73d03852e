// Stand-in for the security provider installer's listener holder.
package h.e.b.b.g;

public class a {
    public interface a_2 {
        /** Provider installed. */
        void a();

        /** Install failed. */
        void b(int errorCode, android.content.Intent intent);
    }
}
