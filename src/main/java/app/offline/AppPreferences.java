package app.offline;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The type App preferences.
 */
public final class AppPreferences {

    /**
     * Every accessor opens the private "OnlyVPN" file, so each key must match exactly between
     * getter and setter.
     */
    public Context context;

    /**
     * Instantiates a new App preferences.
     *
     * @param context the context
     */
    public AppPreferences(Context context) {
        this.context = context;

    }

    /**
     * Gets user type.
     *
     * @return the user type
     */
    public final String getUserType() {
        // Returns "free" when no user type has been saved.
        return context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).getString("userType", "free");
    }

    /**
     * Gets banner ads data.
     *
     * @return the banner ads data
     */
    public final String getBannerAdsData() {
        // The ad data getters return an empty string when their key is absent, rather than null.
        return context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).getString("bannerAdsData", "");
    }

    /**
     * Gets connect ads data.
     *
     * @return the connect ads data
     */
    public final String getConnectAdsData() {
        return context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).getString("connectAdsData", "");
    }

    /**
     * Gets disconnect ads data.
     *
     * @return the disconnect ads data
     */
    public final String getDisconnectAdsData() {
        return context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).getString("disconnectAdsData", "");
    }

    /**
     * Gets app open ads data.
     *
     * @return the app open ads data
     */
    public final String getAppOpenAdsData() {
        return context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).getString("appOpenAdsData", "");
    }

    /**
     * Gets selected server id.
     *
     * @return the selected server id
     */
    public final String getSelectedServerId() {
        // Returns an empty string until setSelectedServerId has stored a value.
        return context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).getString("selectedServerId", "");
    }

    /**
     * Gets selected server country name.
     *
     * @return the selected server country name
     */
    public final String getSelectedServerCountryName() {
        return context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).getString("selectedServerCountryName", "");
    }

    /**
     * Gets selected server type.
     *
     * @return the selected server type
     */
    public final String getSelectedServerType() {
        return context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).getString("selectedServerType", "");
    }

    /**
     * Sets user type.
     *
     * @param str the user type
     */
    public final void setUserType(String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
        edit.putString("userType", str);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called next already sees the new value.
        edit.apply();
    }

    /**
     * Sets rating popup time.
     *
     * @param time the rating popup time
     */
    public final void setRatingPopupTime(int time) {
        SharedPreferences.Editor edit = context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
        // Stored as an int; reading this key with getString would throw ClassCastException.
        edit.putInt("ratingPopupTime", time);
        edit.apply();
    }

    /**
     * Sets selected server id.
     *
     * @param str the server id
     */
    public final void setSelectedServerId(String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
        edit.putString("selectedServerId", str);
        edit.apply();
    }

    /**
     * Sets selected server country name.
     *
     * @param str the country name
     */
    public final void setSelectedServerCountryName(String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
        edit.putString("selectedServerCountryName", str);
        edit.apply();
    }

    /**
     * Sets selected server content.
     *
     * @param str the server content
     */
    public final void setSelectedServerContent(String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
        // Uses its own key, separate from the id, country name and type.
        edit.putString("selectedServerContent", str);
        edit.apply();
    }

    /**
     * Saves a flag.
     *
     * @param key   the key
     * @param value the value
     */
    public final void saveVal(String key, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * Sets selected server type.
     *
     * @param str the server type
     */
    public final void setSelectedServerType(String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("OnlyVPN", Context.MODE_PRIVATE).edit();
        edit.putString("selectedServerType", str);
        edit.apply();
    }
}
