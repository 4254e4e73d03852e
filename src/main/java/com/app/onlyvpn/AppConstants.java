package com.app.onlyvpn;

/**
 * Keys and values shared by the app's screens.
 */
public final class AppConstants {

    /**
     * Preference flag of the subscription offer.
     */
    public static final String AD_BUY_ENABLED = "adBuyEnabled";

    /**
     * Length of a free user's VPN session, in milliseconds: 30 minutes.
     */
    public static final long FREE_SESSION_MILLIS = 30 * 60 * 1000L;
}
