// Stand-in for Play billing's billing flow parameters: builder taking the SKU's details with b.
package h.a.a.a;

import com.android.billingclient.api.SkuDetails;

public class f_2 {

    final SkuDetails skuDetails;

    f_2(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a a() {
        return new a();
    }

    public static class a {
        SkuDetails skuDetails;

        public void b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
        }

        public f_2 a() {
            return new f_2(skuDetails);
        }
    }
}
