// Stand-in for Play billing's SKU details query: builder with SKU type a and the SKU ids given to b.
package h.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class i_2 {

    final String type;
    final List<String> skus;

    i_2(String type, List<String> skus) {
        this.type = type;
        this.skus = skus;
    }

    public static a a() {
        return new a();
    }

    public static class a {
        public String a;
        List<String> skus = new ArrayList<>();

        public void b(List<String> skus) {
            this.skus = new ArrayList<>(skus);
        }

        public i_2 a() {
            return new i_2(a, skus);
        }
    }
}
