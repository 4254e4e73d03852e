// Stand-in for Play billing's SKU details listener.
package h.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface j_2 {
    void a(g_2 billingResult, List<SkuDetails> skuDetailsList);
}
