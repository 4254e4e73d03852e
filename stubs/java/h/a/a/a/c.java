// Stand-in for the Play billing client (no store here). It answers unpaid: it connects, offers the SKUs of its
// small catalog, holds no purchases unless a test's own call adds one, and its billing flow takes no payment.
package h.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class c {

    /** SKU id to price. */
    static final Map<String, String> CATALOG = Map.of("twelve_month_plan", "$29.99");

    /** What the user owns; only a test's own call adds to it. */
    public static final List<Purchase> PURCHASES = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());

    final h_2 purchasesListener;

    c(a builder) {
        purchasesListener = builder.c;
    }

    /**
     * The context is ignored, unlike in the library.
     */
    public static a c(Context context) {
        return new a();
    }

    /** Builder: a enables pending purchases, c is the purchases listener. */
    public static class a {
        public boolean a;
        public h_2 c;

        public c a() {
            return new c(this);
        }
    }

    /** Starts the connection. */
    public void f(e listener) {
        // This always reports 0 without connecting, while the library's client first binds to the
        // store's service.
        main.post(() -> listener.a(new g_2(0, "")));
    }

    /** Queries the details of the SKUs that the catalog holds. */
    public void e(i_2 params, j_2 listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (CATALOG.containsKey(sku)) {
                details.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.type
                        + "\",\"price\":\"" + CATALOG.get(sku) + "\"}"));
            }
        }
        main.post(() -> listener.a(new g_2(0, ""), details));
    }

    /** The purchases of the user. */
    public Purchase.PurchasesResult d(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(PURCHASES));
    }

    /** Acknowledges the purchase with the given token. */
    public void a(h.a.a.a.a params, b listener) {
        for (Purchase purchase : PURCHASES) {
            if (purchase.b().equals(params.token)) {
                purchase.acknowledged = true;
                main.post(() -> listener.a(new g_2(0, "")));
                return;
            }
        }
        main.post(() -> listener.a(new g_2(8, "Item not owned")));
    }

    /** Launches the billing flow: no payment can be taken here, so the user cancels. */
    public g_2 b(Activity activity, f_2 params) {
        main.post(() -> purchasesListener.d(new g_2(1, "User canceled"), null));
        return new g_2(0, "");
    }
}
