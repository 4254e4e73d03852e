/*
 * Receives the result of a security provider install and ignores it: both success and failure
 * callbacks are empty.
 */
package app.offline;

import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;

/**
 * The type Security provider listener.
 */
public final class SecurityProviderListener implements ProviderInstaller.ProviderInstallListener {

    @Override
    public void onProviderInstalled() {
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent intent) {
    }
}
