// Stand-in for the networking library's shared holder: the client that requests use and their queue.
package network;

import java.util.concurrent.ExecutorService;

public final class c {

    public static n.w a = new n.w();

    /** The request queue, started by network.b.a(). */
    public static ExecutorService b;
}
