// Stand-in for Play billing's SKU details: JSON a, b() the price.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {

    public final String a;

    /**
     * Unlike Play billing's constructor, this one doesn't throw on bad JSON.
     */
    public SkuDetails(String json) {
        a = json;
    }

    public String b() {
        try {
            return new JSONObject(a).getString("price");
        } catch (Exception e) {
            return "";
        }
    }
}
