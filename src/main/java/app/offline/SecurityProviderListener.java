package app.offline;

import android.content.Intent;

/**
 * The type Security provider listener.
 */
public final class SecurityProviderListener implements h.e.b.b.g.a.a_2 {

    /**
     * Both callbacks have empty bodies, so neither outcome changes anything.
     */
    @Override
    public void a() {
    }

    @Override
    public void b(int errorCode, Intent intent) {
    }
}
