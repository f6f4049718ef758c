/*
 * Seeds a session and opens WorkActivity with extras from the system properties type, target,
 * ad_status, package and min_size; token, user and ad_status default to tok-1, user-1 and Y. It
 * then steps the simulated clock one second at a time for at most 60 s. login, open and await are
 * static helpers that WorkActivityTest reuses, and await is what waits for network answers.
 */
package com.valdedex.moode.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

// Starts the app in Robolectric for the task given as system properties and prints what the user sees.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        login(System.getProperty("token", "tok-1"), System.getProperty("user", "user-1"));
        WorkActivity activity = open(System.getProperty("type"), System.getProperty("target"),
                System.getProperty("ad_status", "Y"), System.getProperty("package"), System.getProperty("min_size")).get();
        // Each pass prints the countdown and advances the simulated clock one second. It sleeps 50
        // ms of real time so Volley's network thread can post its answer, then idles again to run
        // what was posted. The loop stops early once the activity finishes.
        for (int second = 0; second < 60 && !activity.isFinishing(); second++) {
            System.out.println("timer: " + WorkActivity.getTimerText(activity).getText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null when no activity was started, printed as none; the latest toast text is null when
        // no toast was shown.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("next screen: " + (next == null ? "none" : next.getComponent().getShortClassName()));
    }

    // what a past login leaves in the session
    static void login(String token, String userId) {
        // commit writes synchronously, so the token and user id are in place before any activity
        // reads them; mode 0 is MODE_PRIVATE, as SessionHelper uses.
        RuntimeEnvironment.getApplication().getSharedPreferences("session", 0).edit()
                .putString("token", token).putString("user_id", userId).commit();
    }

    static ActivityController<WorkActivity> open(String type, String target, String adStatus, String packageName, String minSize) {
        Application app = RuntimeEnvironment.getApplication();
        // Fixes ANDROID_ID to device-1, so DeviceHelper.getDeviceId returns a known value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Null arguments become null extras, so getStringExtra in onCreate gives null for them.
        Intent intent = new Intent(app, WorkActivity.class).putExtra("type", type).putExtra("target", target)
                .putExtra("ad_status", adStatus).putExtra("package", packageName).putExtra("min_size", minSize);
        // setup takes the activity through create, start and resume before returning, so the ads
        // request and any Impression countdown have already started.
        return Robolectric.buildActivity(WorkActivity.class, intent).setup();
    }

    // lets the main looper run, for the server's answers, for 10 s at most
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // Checks the condition, idles the main looper and sleeps 20 ms until the condition holds
        // or 10 s of wall time pass. The final check lets a condition met on the last pass still
        // count.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }
}
