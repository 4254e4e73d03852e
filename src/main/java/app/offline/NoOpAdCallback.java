package app.offline;

import h.e.b.b.a.r;

/**
 * The type No op ad callback.
 */
public final class NoOpAdCallback extends r.a {

    /**
     * Empty override, so this callback has no effect.
     */
    @Override
    public void a() {
    }
}
