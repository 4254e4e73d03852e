// Stand-in for Play billing's purchases-updated listener.
package h.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void d(g_2 billingResult, List<Purchase> purchases);
}
