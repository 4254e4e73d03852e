// Stand-in for the networking library's request (not served here): sends it for real through OkHttp 3 on the
// request queue and answers on the main thread. The system property api.base replaces the backend's address.
package h.b.b;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class a<T> {

    private static final String BACKEND = "https://admin.service.example";

    private final Request request;

    public a(c<T> builder) {
        Request.Builder request = new Request.Builder().url(address(builder.url)).tag(builder.c);
        if (builder.g != null) {
            request.cacheControl(builder.g);
        }
        this.request = request.build();
    }

    public a(d<T> builder) {
        FormBody.Builder body = new FormBody.Builder();
        for (java.util.Map.Entry<String, String> field : builder.f.entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        Request.Builder request = new Request.Builder().url(address(builder.url)).tag(builder.d).post(body.build());
        if (builder.networkOnly) {
            request.cacheControl(CacheControl.FORCE_NETWORK);
        }
        this.request = request.build();
    }

    private static String address(String url) {
        String base = System.getProperty("api.base");
        // With api.base set to B, BACKEND + "/add_feedback.php" becomes B + "/add_feedback.php";
        // other URLs, or an unset property, pass through unchanged.
        return base != null && url.startsWith(BACKEND) ? base + url.substring(BACKEND.length()) : url;
    }

    /** Sends the request; the listener hears b(json) on success and a(error) otherwise. */
    public void e(h.b.f.b listener) {
        Handler main = new Handler(Looper.getMainLooper());
        network.c.b.execute(() -> {
            try (Response response = network.c.a.newCall(request).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    h.b.d.a error = new h.b.d.a(response.code(), body);
                    main.post(() -> listener.a(error));
                    return;
                }
                // A body that is not a JSON object throws here and reaches the listener through
                // the catch, as an error with code 0.
                JSONObject json = new JSONObject(body);
                main.post(() -> listener.b(json));
            } catch (Exception e) {
                main.post(() -> listener.a(new h.b.d.a(e)));
            }
        });
    }

    /** GET request builder: tag c, priority a, cache control g. */
    public static class c<T> {
        final String url;
        public String c;
        public e a;
        public CacheControl g;

        public c(String url) {
            this.url = url;
        }
    }

    /** POST request builder: body parameters f, tag d, priority a. */
    public static class d<T> {
        final String url;
        public final HashMap<String, String> f = new HashMap<>();
        public String d;
        public e a;
        boolean networkOnly;

        public d(String url) {
            this.url = url;
        }

        /** Takes the answer from the network only, never from the cache. */
        public d<T> a() {
            networkOnly = true;
            return this;
        }
    }
}
