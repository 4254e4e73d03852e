// Stand-in for OkHttp 3's cache control under its short name; its builder's b is no-store.
package n;

import okhttp3.CacheControl;

public class d {

    public final CacheControl control;

    public d(a builder) {
        CacheControl.Builder control = new CacheControl.Builder();
        if (builder.b) {
            control.noStore();
        }
        this.control = control.build();
    }

    public static class a {
        public boolean b;
    }
}
