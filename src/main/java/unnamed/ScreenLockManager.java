/*
 * Wraps the system services used to turn the screen off and on and to tell whether the home screen
 * is in front. One shared instance, built from the first context passed in, holds the device-admin
 * component, the policy and power managers and a screen-waking wake lock. Locking works only after
 * the user grants admin through requestDeviceAdmin(). isLauncherForeground() combines
 * getForegroundPackage() with getHomePackage(), and from Lollipop on the foreground lookup relies
 * on usage access, which hasUsageAccess() checks and openUsageAccessSettings() lets the user
 * grant.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.jalnotia.screenonoffpro.receiver.TurnOffReceiver;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

@SuppressWarnings("deprecation")
public class ScreenLockManager {

    // Shared instance, created on first use
    private static ScreenLockManager instance;
    private Context context;
    private DevicePolicyManager policyManager;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Names TurnOffReceiver as the admin receiver, and this same component is used to request,
     * check and remove admin rights.
     */
    private ComponentName adminComponent;

    private ScreenLockManager(Context context) {
	this.context = context;
	this.adminComponent = new ComponentName(this.context,
		TurnOffReceiver.class);

	this.policyManager = (DevicePolicyManager) this.context
		.getSystemService(Context.DEVICE_POLICY_SERVICE);
	this.powerManager = (PowerManager) context
		.getSystemService(Context.POWER_SERVICE);

	// The bright level keeps the screen fully lit while the lock is held. ACQUIRE_CAUSES_WAKEUP
	// makes acquiring the lock switch the screen on rather than only keeping an already lit screen
	// on.
	int levelAndFlags = PowerManager.SCREEN_BRIGHT_WAKE_LOCK
		| PowerManager.ACQUIRE_CAUSES_WAKEUP;
	this.wakeLock = powerManager.newWakeLock(levelAndFlags, "WAKE_LOCK");
    }

    /**
     * Later calls return the first instance and ignore their argument, so the services stay bound
     * to the first context given.
     */
    public static ScreenLockManager getInstance(Context context) {
	if (instance == null) {
	    instance = new ScreenLockManager(context);
	}
	return instance;
    }

    public void lockScreen() {
	// lockNow() throws a SecurityException when the app is not an active admin, so the call is
	// skipped until admin is granted.
	if (isAdminActive()) {
	    policyManager.lockNow();
	}
    }

    /**
     * Turns the screen on through the wake lock; it is let go after a few seconds.
     */
    public void turnScreenOn() {
	wakeLock.acquire(3000);
    }

    /**
     * Opens the system screen where the user accepts or declines admin rights. The outcome is not
     * returned here and can only be read later through isAdminActive().
     */
    public void requestDeviceAdmin(Activity activity) {
	Intent intent = new Intent(
		DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
	intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
	intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Admin");
	activity.startActivity(intent);
    }

    public void removeDeviceAdmin() {
	policyManager.removeActiveAdmin(adminComponent);
    }

    /**
     * On API 17 and later this compares the full screen size with the size left to apps. Any gap
     * means decorations such as a navigation bar take space; for example, a real height of 1920
     * against a usable 1794 gives true. Older versions report soft keys only when the device has
     * neither a permanent menu key nor a hardware back key.
     */
    public boolean hasSoftKeys(Activity activity) {
	boolean hasSoftwareKeys = true;

	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	    Display d = activity.getWindowManager().getDefaultDisplay();

	    DisplayMetrics realDisplayMetrics = new DisplayMetrics();
	    d.getRealMetrics(realDisplayMetrics);

	    int realHeight = realDisplayMetrics.heightPixels;
	    int realWidth = realDisplayMetrics.widthPixels;

	    DisplayMetrics displayMetrics = new DisplayMetrics();
	    d.getMetrics(displayMetrics);

	    int displayHeight = displayMetrics.heightPixels;
	    int displayWidth = displayMetrics.widthPixels;

	    hasSoftwareKeys = (realWidth - displayWidth) > 0
		    || (realHeight - displayHeight) > 0;
	} else {
	    boolean hasMenuKey = ViewConfiguration.get(activity)
		    .hasPermanentMenuKey();
	    boolean hasBackKey = KeyCharacterMap
		    .deviceHasKey(KeyEvent.KEYCODE_BACK);
	    hasSoftwareKeys = !hasMenuKey && !hasBackKey;
	}

	return hasSoftwareKeys;
    }

    // For Lollipop
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void openUsageAccessSettings() {
	try {
	    Intent intent = new Intent(
		    android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
	    // NEW_TASK is needed because the stored context may not be an Activity.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(intent);
	} catch (Exception e) {
	    // no usage access screen
	    e.printStackTrace();
	}
    }

    public boolean isLauncherForeground() {
	String foregroundPackage = getForegroundPackage();
	String launcherPackage = getHomePackage();
	// An empty foreground name gives false. When the home intent resolves to the "android"
	// package, no real launcher name is known, as when the system chooser answers instead of a
	// default launcher. In that case any foreground name containing ".home" or "launcher" counts,
	// so "com.example.launcher3" gives true.
	if (!foregroundPackage.isEmpty()) {
	    if (launcherPackage.equalsIgnoreCase("android")) {
		if (foregroundPackage.toLowerCase().contains(".home")
			|| foregroundPackage.toLowerCase().contains("launcher"))
		    return true;
		else
		    return false;
	    } else {
		return foregroundPackage.equalsIgnoreCase(launcherPackage);
	    }
	}
	return false;
    }

    /**
     * Retrieve Home launcher package.
     * 
     * @return Home launcher package name
     */
    public String getHomePackage() {
	Intent intent = new Intent(Intent.ACTION_MAIN);
	intent.addCategory(Intent.CATEGORY_HOME);
	ResolveInfo resolveInfo = context.getPackageManager()
		.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
	return resolveInfo.activityInfo.packageName;
    }

    /**
     * Retrieve the foreground activity package.
     * 
     * @return The package identifier of the foreground activity
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public String getForegroundPackage() {
	String currentApp;
	ActivityManager activityManager = (ActivityManager) context
		.getSystemService(Context.ACTIVITY_SERVICE);
	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
	    UsageStatsManager usm = (UsageStatsManager) context
		    .getSystemService(Context.USAGE_STATS_SERVICE);
	    // Looks back 12 hours (43,200,000 ms) and keys each entry by its last-used time, so
	    // lastKey() gives the most recently used package. Entries with equal times overwrite one
	    // another, and the later one in the list wins.
	    long time = System.currentTimeMillis();
	    List<UsageStats> appList = usm.queryUsageStats(
		    UsageStatsManager.INTERVAL_DAILY, time - 1000 * 60 * 60
			    * 12, time);
	    if (appList != null) {
		SortedMap<Long, UsageStats> mySortedMap = new TreeMap<Long, UsageStats>();
		for (UsageStats usageStats : appList) {
		    mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
		}
		if (!mySortedMap.isEmpty()) {
		    currentApp = mySortedMap.get(mySortedMap.lastKey())
			    .getPackageName();
		} else {
		    currentApp = "";
		}
	    } else {
		currentApp = "";
	    }
	    // An empty result, as when usage access is missing or no stats fall in the window, falls
	    // back to the first running process, which is taken as the foreground one.
	    if (currentApp.isEmpty()) {
		List<ActivityManager.RunningAppProcessInfo> runningProc = activityManager
			.getRunningAppProcesses();
		ActivityManager.RunningAppProcessInfo foregroundApp = runningProc
			.get(0); // First one is in foreground
		currentApp = foregroundApp.processName;
	    }
	} else {
	    // Before Lollipop, the top activity of the most recent task gives the package directly.
	    List<ActivityManager.RunningTaskInfo> tasks = activityManager
		    .getRunningTasks(1);
	    ActivityManager.RunningTaskInfo currentTask = tasks.get(0);
	    ComponentName currentActivity = currentTask.topActivity;
	    currentApp = currentActivity.getPackageName();
	}
	return currentApp;
    }

    /**
     * Check for usage access permission on Android Lollipop.
     * <p>
     * On Pre-Lollipop will always return true.
     * 
     * @return Does usage access permission was given.
     */
    public boolean hasUsageAccess() {
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
	    return true;
	} else {
	    AppOpsManager appOpsManager = (AppOpsManager) context
		    .getSystemService(Context.APP_OPS_SERVICE);
	    // Only MODE_ALLOWED counts, so a default or denied mode reads as no access.
	    int mode = appOpsManager.checkOpNoThrow(
		    "android:get_usage_stats", android.os.Process.myUid(),
		    context.getPackageName());
	    return (mode == AppOpsManager.MODE_ALLOWED);
	}
    }

    public boolean isAdminActive() {
	return policyManager.isAdminActive(adminComponent);
    }

}
