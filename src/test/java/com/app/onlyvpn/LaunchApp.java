/*
 * Prints what each screen shows as the app starts, as a readable trace rather than an assertion.
 * It follows the splash to the main screen and waits until both the servers and the banner are
 * present. Each screen's visible text is walked depth-first from its decor view.
 */
package com.app.onlyvpn;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start: the backend stand-in on loopback, then the launcher activity as the launcher starts it,
 * following each activity that it starts, printing what each screen shows.
 * Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LaunchApp {

    private static void show(View view, StringBuilder out) {
        // A hidden or GONE view skips its whole subtree, so text inside it never prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // At the start of a line the text is indented two spaces. Later texts on the same line
            // are joined with " | ".
            out.append(out.length() == 0 || out.charAt(out.length() - 1) == '\n' ? "  " : " | ")
                    .append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), out);
            }
            // After each relMain group a line break is added, so each group's texts share one
            // line.
            if (view.getId() == R.id.relMain) {
                out.append('\n');
            }
        }
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder();
        show(activity.getWindow().getDecorView(), out);
        // Trailing line breaks are removed so each screen ends without blank lines.
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + out.toString().replaceAll("\n+$", ""));
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = AppDriver.device();
        Activity splash = AppDriver.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print(splash);
        MainActivity main = AppDriver.start(AppDriver.nextActivity(splash));
        // The wait also covers the banner, so the printed main screen includes the ad.
        AppDriver.waitUntil(() -> main.serverAdapter.getItemCount() > 0
                && ((ViewGroup) main.findViewById(R.id.frameLayoutBanner)).getChildCount() > 0);
        print(main);
    }
}
