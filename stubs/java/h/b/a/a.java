// Stand-in for the networking library's image memory cache.
package h.b.a;

import android.graphics.Bitmap;
import android.util.LruCache;

public class a extends LruCache<String, Bitmap> {

    public a(int maxSize) {
        super(maxSize);
    }
}
