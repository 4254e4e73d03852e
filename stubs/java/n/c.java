// Stand-in for OkHttp 3's disk cache under its short name.
package n;

import java.io.File;

public class c {

    public final okhttp3.Cache cache;

    public c(File directory, long maxSize) {
        cache = new okhttp3.Cache(directory, maxSize);
    }
}
