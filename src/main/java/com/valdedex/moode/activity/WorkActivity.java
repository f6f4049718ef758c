/*
 * Runs one ad task screen. onCreate reads the task type and target from the launching intent and
 * copies the package, minimum size and ad status into the shared AppConfig.config. It then builds
 * two banner views and an interstitial, asks api_url plus "ads" for the ad config, and for an
 * "Impression" task starts a 30 s countdown. Listener and request classes of this package do the
 * rest through the static accessors below, which read and write the activity's private fields.
 * submitTask posts the task under a progress dialog; onPause counts actions while an ad is open
 * and onStop clears impressionPending.
 */
package com.valdedex.moode.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.valdedex.moode.R;
import com.valdedex.moode.helper.AppConfig;
import com.valdedex.moode.helper.DeviceHelper;
import com.valdedex.moode.helper.ReciverClass;
import com.valdedex.moode.helper.SessionHelper;

import java.io.File;
import java.util.ArrayList;

public final class WorkActivity extends Activity {
    /**
     * Taken from the "type" extra. It picks the Impression countdown and is the last path segment
     * of the submit URL. It is null when the extra is missing, which the equals() in onCreate
     * tolerates.
     */
    private String taskType;
    private String taskTarget;
    private String taskResult;
    /**
     * Compared with "yes" in onPause; null or any other value leaves actionCount alone.
     */
    private String adOpened;
    /**
     * Base for timerRunnable in SystemClock.uptimeMillis terms, set through setStartTime. If the
     * runnable runs while this is still 0, secondsSpent counts from device boot.
     */
    private long startTime;
    /**
     * Whole seconds, truncated: 29,999 ms elapsed gives 29.
     */
    private int secondsSpent;
    private int actionCount;
    /**
     * True from onCreate for an Impression task until the first onStop; read through
     * isImpressionPending.
     */
    private boolean impressionPending;
    private boolean timerRunning;
    private AdView bannerView;
    private AdView secondBannerView;
    private InterstitialAd interstitialAd;
    private SessionHelper sessionHelper;
    /**
     * Created with this activity before onCreate runs. DeviceHelper only keeps the context, and
     * the content resolver is first touched when getDeviceId is called.
     */
    private final DeviceHelper deviceHelper = new DeviceHelper(this);
    private RequestQueue requestQueue;
    private ArrayList<String> paramNames;
    private ArrayList<String> paramValues;
    /**
     * Handed out by getInstallReceiver; any broadcast it gets sets Companion's installed flag.
     */
    private final ReciverClass installReceiver = new ReciverClass();
    /**
     * Bound to the main looper, so the runnable runs on the UI thread; under Robolectric it only
     * advances when the test idles that looper.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Recomputed from elapsed uptime rather than incremented, so late ticks do not drift:
            // startTime 1,000 and uptime 31,500 give 30.
            secondsSpent = (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
            // Reposts itself every second; only removing it from getTimerHandler stops it.
            timerHandler.postDelayed(this, 1000L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        taskType = intent.getStringExtra("type");
        taskTarget = intent.getStringExtra("target");
        // AppConfig.config is one process-wide object, so these three values overwrite those of
        // any earlier task, null extras included.
        AppConfig.config.setTargetPackage(intent.getStringExtra("package"));
        AppConfig.config.setMinSize(intent.getStringExtra("min_size"));
        AppConfig.config.setAdStatus(intent.getStringExtra("ad_status"));
        // Must come before the findViewById calls below, which return null until a content view is
        // set.
        setContentView(R.layout.activity_work);
        sessionHelper = new SessionHelper(this);
        requestQueue = Volley.newRequestQueue(this);
        // Both banners are built in code with their own listener instances but no ad unit id;
        // nothing in onCreate adds them to a layout or loads them.
        bannerView = new AdView(this);
        bannerView.setAdListener(new BannerAdListener(this));
        secondBannerView = new AdView(this);
        secondBannerView.setAdListener(new BannerAdListener(this));
        // Gets its unit id only in loadInterstitial, which reads AppConfig.config at call time, so
        // that call must follow whatever stores the interstitial id.
        interstitialAd = new InterstitialAd(this);
        findViewById(R.id.task_button).setOnClickListener(new InterstitialClickListener(this));
        // The URL is plain concatenation, so api_url must end with a slash to form the ads path.
        // Failures go only to ErrorLogListener.INSTANCE.
        requestQueue.add(new StringRequest(Request.Method.GET, getString(R.string.api_url) + "ads",
                new AdConfigListener(this), ErrorLogListener.INSTANCE));
        // impressionPending is raised before the countdown starts; the countdown runs 30,000 ms in
        // 1,000 ms ticks and is given the target.
        if ("Impression".equals(taskType)) {
            impressionPending = true;
            new ImpressionTimer(this, taskTarget, 30000L, 1000L).start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause while adOpened is "yes" adds one, so one pause and resume with the ad open
        // gives 1.
        if ("yes".equals(adOpened)) {
            actionCount++;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared on every stop, including a move to the background; only onCreate sets it again.
        impressionPending = false;
    }

    /**
     * Shows the progress dialog first and hands the same HUD to the request and to both answer
     * listeners. The POST goes to api_url plus the task type; for example, a Click task posts to
     * api_url + "Click".
     */
    static void submitTask(WorkActivity activity) {
        KProgressHUD progressHud = KProgressHUD.create(activity).show();
        activity.requestQueue.add(new WorkRequest(activity, progressHud, Request.Method.POST,
                activity.getString(R.string.api_url) + activity.taskType,
                new ApprovalResponseListener(activity, progressHud), new NetworkErrorListener(activity, progressHud)));
    }

    static void loadInterstitial(WorkActivity activity) {
        // A null id from AppConfig is passed on unchanged.
        activity.interstitialAd.setAdUnitId(AppConfig.config.getInterstitialId());
        activity.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Returns the byte length of the package's installed APK at sourceDir as a double, or 0 when
     * the package is not installed. A 5.2 MB test APK gives 5.2 × 1,048,576 = 5,452,595 bytes.
     */
    public double getAppSize(Context context, String packageName) {
        try {
            return new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir).length();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public ReciverClass getInstallReceiver() {
        return installReceiver;
    }

    /**
     * Looks the view up anew on every call; nothing is stored.
     */
    public View findCachedView(int id) {
        return findViewById(id);
    }

    public int getSecondsSpent() {
        return secondsSpent;
    }

    public int getActionCount() {
        return actionCount;
    }

    /**
     * Fixed form field names. The test server reads user_id, result and rev from the posted form
     * and credits a result of "true" once per type and rev.
     */
    public String Param1() {
        return "user_id";
    }

    public String Param2() {
        return "result";
    }

    public String Param3() {
        return "ad_status";
    }

    public String Param4() {
        return "device_id";
    }

    public String Rev() {
        return "rev";
    }

    /**
     * These package-level static accessors let this package's listener and request classes read
     * and write private fields; they hold no logic of their own.
     */
    static String getTaskType(WorkActivity activity) {
        return activity.taskType;
    }

    static void setTaskType(WorkActivity activity, String taskType) {
        activity.taskType = taskType;
    }

    static String getTaskTarget(WorkActivity activity) {
        return activity.taskTarget;
    }

    static void setTaskResult(WorkActivity activity, String taskResult) {
        activity.taskResult = taskResult;
    }

    static String getTaskResult(WorkActivity activity) {
        return activity.taskResult;
    }

    static void setAdOpened(WorkActivity activity, String adOpened) {
        activity.adOpened = adOpened;
    }

    static void setStartTime(WorkActivity activity, long startTime) {
        activity.startTime = startTime;
    }

    static boolean isImpressionPending(WorkActivity activity) {
        return activity.impressionPending;
    }

    static void setTimerRunning(WorkActivity activity, boolean timerRunning) {
        activity.timerRunning = timerRunning;
    }

    /**
     * The view lookups below run on every call.
     */
    static TextView getTimerText(WorkActivity activity) {
        return activity.findViewById(R.id.timer_text);
    }

    static Button getTaskButton(WorkActivity activity) {
        return activity.findViewById(R.id.task_button);
    }

    static Handler getTimerHandler(WorkActivity activity) {
        return activity.timerHandler;
    }

    static Runnable getTimerRunnable(WorkActivity activity) {
        return activity.timerRunnable;
    }

    static LinearLayout getBannerLayout(WorkActivity activity) {
        return activity.findViewById(R.id.banner_layout);
    }

    static LinearLayout getSecondBannerLayout(WorkActivity activity) {
        return activity.findViewById(R.id.second_banner_layout);
    }

    static AdView getBannerView(WorkActivity activity) {
        return activity.bannerView;
    }

    static AdView getSecondBannerView(WorkActivity activity) {
        return activity.secondBannerView;
    }

    static InterstitialAd getInterstitialAd(WorkActivity activity) {
        return activity.interstitialAd;
    }

    static SessionHelper getSessionHelper(WorkActivity activity) {
        return activity.sessionHelper;
    }

    static DeviceHelper getDeviceHelper(WorkActivity activity) {
        return activity.deviceHelper;
    }

    /**
     * Null when no token is stored in the session.
     */
    static String getAuthToken(WorkActivity activity) {
        return activity.sessionHelper.getToken();
    }

    static ArrayList<String> getParamNames(WorkActivity activity) {
        return activity.paramNames;
    }

    static void setParamNames(WorkActivity activity, ArrayList<String> paramNames) {
        activity.paramNames = paramNames;
    }

    static ArrayList<String> getParamValues(WorkActivity activity) {
        return activity.paramValues;
    }

    static void setParamValues(WorkActivity activity, ArrayList<String> paramValues) {
        activity.paramValues = paramValues;
    }

    public static final class Companion {
        /**
         * Process-wide static, set by ReciverClass on any broadcast. Nothing in this file clears
         * it, so a value from an earlier task stays until setInstalled(false).
         */
        private static boolean installed;

        public static boolean isInstalled() {
            return installed;
        }

        public static void setInstalled(boolean installed) {
            Companion.installed = installed;
        }
    }
}
