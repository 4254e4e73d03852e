// Stand-in for the networking library's shared holder: the client that requests use and their queue.
package network;

import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

public final class c {

    public static OkHttpClient a = new OkHttpClient();

    /** The request queue, started by network.b.a(). */
    public static ExecutorService b;
}
