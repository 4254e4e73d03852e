// Stand-in for OkHttp 3's client under its short name: carries the settings to the real okhttp3 client.
package n;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class w {

    public final OkHttpClient client;

    final c cache;

    public w() {
        this(new b());
    }

    public w(b builder) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(builder.y, TimeUnit.MILLISECONDS)
                .readTimeout(builder.z, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.A, TimeUnit.MILLISECONDS);
        if (builder.j != null) {
            client.cache(builder.j.cache);
        }
        this.client = client.build();
        this.cache = builder.j;
    }

    /** Builder: cache j, internal cache k, connect, read and write timeouts y, z, A in milliseconds. */
    public static class b {
        public c j;
        public Object k;
        public int y = 10000;
        public int z = 10000;
        public int A = 10000;

        b() {
        }

        public b(w client) {
            j = client.cache;
            y = client.client.connectTimeoutMillis();
            z = client.client.readTimeoutMillis();
            A = client.client.writeTimeoutMillis();
        }
    }
}
