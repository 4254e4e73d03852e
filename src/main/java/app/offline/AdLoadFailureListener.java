package app.offline;

/**
 * The type Ad load failure listener.
 */
public final class AdLoadFailureListener extends h.e.b.b.a.c {

    /**
     * The failure code is ignored, so a failed load triggers nothing.
     */
    @Override
    public void s(int code) {
    }
}
