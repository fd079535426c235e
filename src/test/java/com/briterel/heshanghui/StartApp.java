/*
 * Launches one activity under Robolectric with Backend started, then follows up to three screens.
 * For each screen it lets the main looper run for about a second, prints the visible view tree,
 * and idles four more seconds. It then builds whatever activity that screen started next. main
 * runs this as a JUnit class and turns the result into the process exit code.
 */
package com.briterel.heshanghui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app from its launcher (or -Dstart.activity) under Robolectric with the backend
 * replacement up, following each screen it opens, and prints what each screen shows.
 * Not a test (surefire skips the name): mvn test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Going through JUnitCore lets the RobolectricTestRunner annotation take effect, which a
        // plain static call of start would not.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        // Exit code 0 only when every test passed and 1 otherwise, so a calling script can tell
        // the two apart.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Backend.start();
        // The start.activity property replaces the splash class, and asSubclass throws
        // ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(System.getProperty("start.activity", "com.briterel.heshanghui.activity.SplashActivity")).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        for (int step = 0; step < 3 && activity != null; step++) {
            // Ten rounds of a real 100 ms sleep plus 100 ms of looper time give other threads and
            // posted main-thread work about a second before the tree is printed.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("== " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A screen that starts nothing, or an intent without an explicit component, ends the
            // walk early; the next intent is passed to buildActivity so its extras reach the new
            // screen.
            activity = next == null || next.getComponent() == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(View v, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // An id with no resource entry name is caught and the line prints without it.
                line.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
