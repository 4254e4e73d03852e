// Stand-in for Play billing's purchase: JSON a and signature b; a() state (1 purchased), b() token, c() acknowledged.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    public final String a;
    public final String b;
    /**
     * Mutable here so that the stub client can acknowledge a purchase; Play billing reads this
     * only from the JSON.
     */
    public boolean acknowledged;
    private final JSONObject json;

    public Purchase(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.json = new JSONObject(json);
        this.acknowledged = this.json.optBoolean("acknowledged");
    }

    public int a() {
        return json.optInt("purchaseState");
    }

    public String b() {
        return json.optString("purchaseToken");
    }

    public boolean c() {
        return acknowledged;
    }

    public static class PurchasesResult {
        public final List<Purchase> a;

        public PurchasesResult(List<Purchase> purchases) {
            a = purchases;
        }
    }
}
