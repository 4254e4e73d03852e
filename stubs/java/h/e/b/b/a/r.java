// Stand-in for the mobile ads SDK's video controller; the test ad has no video.
package h.e.b.b.a;

public class r {
    public boolean hasVideoContent() { return false; }

    /** No video, so the callbacks would never fire and are not kept. */
    public void setVideoLifecycleCallbacks(a cb) {}

    public abstract static class a {
        /** Video ended. */
        public void a() {}
    }
}
