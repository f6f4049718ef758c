/*
 * Runs WorkActivity under Robolectric against a real TaskServer on localhost:8787 with settings
 * from stubs/server/server.properties, so the ad config and the approvals follow that server's
 * rules. Each test seeds the session, opens a task, drives the simulated clock and the ad stub
 * dialogs, then checks the finishing toast and the next activity. The stubbed ads open as dialogs,
 * and dismissing one fires onAdClosed, which is how closeAdAfter ends an ad.
 */
package com.valdedex.moode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.valdedex.moode.R;
import com.valdedex.moode.helper.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;

import server.TaskServer;

@RunWith(RobolectricTestRunner.class)
public class WorkActivityTest {
    /**
     * Toast texts as StatusToast builds them: a check mark or cross, a space, then the message.
     */
    private static final String APPROVED = "\u2714 Wow! Success";
    private static final String REJECTED = "\u2716 oops!! Reject.!";
    /**
     * TaskServer reads these on every request, so a test may change them after the server starts,
     * as failedBannerShowsAdsBottomUnlessTheAdStatusHasN does with banner.
     */
    private final Properties settings = new Properties();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        try (Reader reader = new FileReader("stubs/server/server.properties")) {
            settings.load(reader);
        }
        // A fresh server per test, so its record of credited tasks starts empty; port 8787 must be
        // free.
        server = TaskServer.start(8787, settings);
        // Default session; a test may overwrite it before opening the activity.
        Launch.login("tok-1", "user-1");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Waits up to 10 s of wall time for the activity to finish, then checks the latest toast text
     * (null when none was shown) and the class of the activity it started. getNextStartedActivity
     * removes that intent, so a later call sees the next one.
     */
    private static void assertAnswered(WorkActivity activity, String toast, Class<?> next) throws Exception {
        assertTrue(Launch.await(activity::isFinishing));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An Impression task with no package or size, run for 30 simulated seconds so its countdown is
     * over by the time it returns.
     */
    private static WorkActivity watch(String target) {
        WorkActivity activity = Launch.open("Impression", target, "Y", null, null).get();
        idleFor(30);
        return activity;
    }

    /**
     * Opens the task with package com.example.app and min_size 5, then waits up to 10 s for the
     * second banner layout to get a child. The tests take that child as a sign that the ads config
     * answer has been handled; if it never appears, the test fails.
     */
    private static ActivityController<WorkActivity> configured(String type, String target, String adStatus) throws Exception {
        ActivityController<WorkActivity> controller = Launch.open(type, target, adStatus, "com.example.app", "5");
        WorkActivity activity = controller.get();
        assertTrue(Launch.await(() -> WorkActivity.getSecondBannerLayout(activity).getChildCount() > 0));
        return controller;
    }

    /**
     * Clicks the task button once the config is in; the tests expect this to show the interstitial
     * as a dialog.
     */
    private static ActivityController<WorkActivity> openAd(String type, String target) throws Exception {
        ActivityController<WorkActivity> controller = configured(type, target, "Y");
        controller.get().findViewById(R.id.task_button).performClick();
        return controller;
    }

    // the user keeps the open ad, may install the app meanwhile, then closes it
    private static void closeAdAfter(ActivityController<WorkActivity> controller, int seconds, double installMegabytes) throws Exception {
        // Taken first, because closing the ad may open the progress dialog, which would then be
        // the latest.
        Dialog ad = ShadowDialog.getLatestDialog();
        // Simulated time the ad stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        if (installMegabytes > 0) {
            String packageName = controller.getIntent().getStringExtra("package");
            File apk = File.createTempFile("app", ".apk");
            // The file is installMegabytes × 1,048,576 bytes, cast down: 5.2 gives 5,452,595 and
            // 4.99 gives 5,232,394.
            Files.write(apk.toPath(), new byte[(int) (installMegabytes * 1048576)]);
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.sourceDir = apk.getPath();
            // Registers the package with Robolectric's package manager, so getAppSize finds this
            // file through its sourceDir.
            shadowOf(controller.get().getPackageManager()).installPackage(info);
            controller.get().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        }
        // Dismissing the stub dialog calls the listener's onAdClosed; the idle then runs whatever
        // that queued.
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void impressionWatchedToTheEndIsApprovedOncePerDevice() throws Exception {
        // After 10 s of the 30 s countdown the timer reads 19. The second watch of impression-1
        // from device-1 is expected to be rejected because TaskServer credits each type and rev
        // pair only once.
        WorkActivity activity = Launch.open("Impression", "impression-1", "Y", null, null).get();
        idleFor(10);
        assertEquals("19", WorkActivity.getTimerText(activity).getText().toString());
        idleFor(20);
        assertAnswered(activity, APPROVED, DrawerActivity.class);
        assertAnswered(watch("impression-1"), REJECTED, DrawerActivity.class);
    }

    @Test
    public void unknownTokenEndsTheSession() throws Exception {
        // The test expects no token.expired entry in the settings, so the server answers ex 01. It
        // then expects no toast, the login screen and an emptied session file.
        Launch.login("expired", "user-1");
        assertAnswered(watch("impression-3"), null, LoginActivity.class);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("session", 0).getAll().isEmpty());
    }

    @Test
    public void unreachableServerDismissesTheProgress() throws Exception {
        // With the server down the POST fails; the progress dialog must still close while the
        // activity stays open and shows no toast.
        server.stop(0);
        WorkActivity activity = watch("impression-4");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(Launch.await(() -> !progress.isShowing()));
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickAdKeptOpenThirtySecondsIsApproved() throws Exception {
        // A Click ad held open 30 simulated seconds is approved, and the task button is gone once
        // the ad closes.
        ActivityController<WorkActivity> controller = openAd("Click", "click-1");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        closeAdAfter(controller, 30, 0);
        assertEquals(View.GONE, controller.get().findViewById(R.id.task_button).getVisibility());
        assertAnswered(controller.get(), APPROVED, DrawerActivity.class);
    }

    @Test
    public void clickUnderThirtySecondsCountsOnlyWithAnAction() throws Exception {
        ActivityController<WorkActivity> controller = openAd("Click", "click-2");
        // One second short of 30 with no action: rejected.
        closeAdAfter(controller, 29, 0);
        assertAnswered(controller.get(), REJECTED, DrawerActivity.class);

        controller = openAd("Click", "click-3");
        // A pause while the ad is open counts one action in onPause, so 5 s then suffices.
        controller.pause().resume();
        closeAdAfter(controller, 5, 0);
        assertAnswered(controller.get(), APPROVED, DrawerActivity.class);
    }

    @Test
    public void bannerClickFollowsTheSameRule() throws Exception {
        ActivityController<WorkActivity> controller = configured("Click", "click-4", "Y");
        // Clicking the banner opens the same stub dialog with the banner's listener, so closing it
        // after 30 s is judged like the interstitial.
        WorkActivity.getBannerView(controller.get()).performClick();
        closeAdAfter(controller, 30, 0);
        assertAnswered(controller.get(), APPROVED, DrawerActivity.class);
    }

    @Test
    public void bigEnoughAppInstalledWhileTheAdIsOpenIsApproved() throws Exception {
        ActivityController<WorkActivity> controller = openAd("Install", "install-1");
        // 5.2 MB installed against min_size 5 while the ad is open: approved.
        closeAdAfter(controller, 10, 5.2);
        assertAnswered(controller.get(), APPROVED, DrawerActivity.class);
    }

    @Test
    public void tooSmallOrNoInstallIsRejected() throws Exception {
        ActivityController<WorkActivity> controller = openAd("Install", "install-2");
        // 4.99 MB falls below min_size 5; the next case installs nothing at all.
        closeAdAfter(controller, 10, 4.99);
        assertAnswered(controller.get(), REJECTED, DrawerActivity.class);

        controller = openAd("Install", "install-3");
        closeAdAfter(controller, 10, 0);
        assertAnswered(controller.get(), REJECTED, DrawerActivity.class);
    }

    @Test
    public void bannersShowTheServersBannerId() throws Exception {
        WorkActivity activity = configured("Click", "config-1", "Y").get();
        // Each banner view sits first in its layout, and the unit ids are the ones
        // server.properties gives for banner and interstitial.
        assertSame(WorkActivity.getBannerView(activity), WorkActivity.getBannerLayout(activity).getChildAt(0));
        assertSame(WorkActivity.getSecondBannerView(activity), WorkActivity.getSecondBannerLayout(activity).getChildAt(0));
        assertEquals("banner-unit-1", WorkActivity.getSecondBannerView(activity).getAdUnitId());
        assertEquals("interstitial-unit-1", AppConfig.config.getInterstitialId());
    }

    @Test
    public void failedBannerShowsAdsBottomUnlessTheAdStatusHasN() throws Exception {
        // An empty banner id makes the stub AdView report a failed load; ads_bottom is expected
        // visible with ad status Y and gone with N.
        settings.setProperty("banner", "");
        assertEquals(View.VISIBLE, configured("Click", "config-2", "Y").get().findViewById(R.id.ads_bottom).getVisibility());
        assertEquals(View.GONE, configured("Click", "config-3", "N").get().findViewById(R.id.ads_bottom).getVisibility());
    }
}
