/*
 * Robolectric runs the app as a device would. A backend process on loopback serves the requests,
 * and the VPN service is registered so the app's bind reaches a real instance. waitUntil then
 * pumps the main looper and forwards each VPN start to that instance. Call order matters: device
 * (or launch) resets the shared state, start and nextActivity follow screen changes, and every
 * wait goes through waitUntil, because network replies arrive on other threads.
 */
package com.app.onlyvpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Runs the app in Robolectric as a device would: the backend stand-in on loopback (api.base points at it),
 * the VPN service that the app binds and starts, and the activities that the app starts, followed in turn.
 */
public final class AppDriver {

    /**
     * device creates this instance fresh, and the bind and every start are routed to it.
     */
    public static OpenVPNService vpn;

    /** Intents of the services that the app started, in order. */
    public static final List<Intent> startedServices = new ArrayList<>();

    /** Starts the backend stand-in once for this JVM. */
    public static synchronized void startBackend() throws Exception {
        // The api.base system property marks a backend that is already running, so later tests in
        // the same JVM reuse it.
        if (System.getProperty("api.base") != null) {
            return;
        }
        int port;
        // Binding port 0 on loopback lets the OS choose a free port, and the socket is closed so
        // the child process can take that port.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // The backend runs as a single-file Java source program with the port and data file as
        // arguments. The error stream is merged into the output read below.
        Process backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/BackendServer.java", String.valueOf(port), "stubs/server/data.txt")
                .redirectErrorStream(true).start();
        // The shutdown hook ends the child process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(backend.getInputStream()));
        String line = out.readLine();
        // The first output line must contain "listening". End of stream or any other line means
        // the server failed to start.
        if (line == null || !line.contains("listening")) {
            throw new IllegalStateException("backend stand-in did not start: " + line);
        }
        // The remaining output is drained on a daemon thread so a full pipe cannot block the
        // child, and the thread never keeps the JVM alive.
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
        System.setProperty("api.base", "http://127.0.0.1:" + port);
    }

    /** GET on the backend stand-in, for checking what the app posted. */
    public static JSONObject backend(String path) throws Exception {
        // Responses are read from api.base + "/api/" + path and parsed as JSON. A non-JSON body or
        // an HTTP error throws.
        try (java.io.InputStream in = new URL(System.getProperty("api.base") + "/api/" + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Starts the backend, resets the VPN stand-in and lets the app bind the VPN service. */
    public static Application device() throws Exception {
        startBackend();
        // The connection state and the recorded services are reset so each test starts
        // disconnected with an empty history.
        j.a.a.c.l_2.state = "DISCONNECTED";
        startedServices.clear();
        Application app = RuntimeEnvironment.getApplication();
        vpn = Robolectric.buildService(OpenVPNService.class).create().get();
        // Without this, Robolectric would not connect bindService for OpenVPNService; with it, the
        // app's ServiceConnection receives this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class), vpn.onBind(null));
        return app;
    }

    /** Builds and shows the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        // The activity class is loaded by name from the intent's component, so the intent must be
        // explicit.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app from its launcher and follows the splash to the main screen, once its servers show. */
    public static MainActivity launch() throws Exception {
        Application app = device();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        MainActivity main = start(nextActivity(splash));
        // The wait ends only once setupMainScreen has filled the adapter, so callers can click
        // rows right away.
        waitUntil(() -> main.serverAdapter.getItemCount() > 0);
        return main;
    }

    /** Waits for the activity to start another one and returns its intent. */
    public static Intent nextActivity(Activity activity) {
        // A one-element array lets the lambda store the intent it found.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper, and the VPN service for each start the app asks of it, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 20 seconds of real time. Reaching it fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each pass advances the main looper by 20 ms of Robolectric time, which runs posted
            // callbacks and delayed tasks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent intent;
            // Robolectric only records started services. Each one is saved in startedServices, and
            // starts of OpenVPNService are delivered by hand.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                startedServices.add(intent);
                if (intent.getComponent().getClassName().equals(OpenVPNService.class.getName())) {
                    vpn.onStartCommand(intent, 0, 1);
                }
            }
            try {
                // The short real sleep gives network threads time to post their results before the
                // next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
