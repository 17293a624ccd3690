/*
 * Robolectric tests that start the app's services and receivers directly and feed them charger
 * broadcasts, proximity and accelerometer events, taps on overlay views, and usage statistics.
 * Each test checks whether the screen was locked, seen as the keyguard flag, or woken, seen as a
 * held wake lock. Before each test, setup grants the device admin and overlay permission and
 * registers a proximity sensor and an accelerometer. locked() clears the flag it reads, so a test
 * can assert several locks in a row. Timeouts are checked by idling the main looper by exact
 * milliseconds.
 */
package com.jalnotia.screenonoffpro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.screenonoffpro.TestSupport;
import com.jalnotia.screenonoffpro.receiver.TurnOffReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppSettings;
import unnamed.LockPrefs;
import unnamed.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends TestSupport {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppSettings settings = AppSettings.getInstance(app);
    private SensorManager sensors;
    private Sensor proximity;

    @Before
    public void grantAdminAndOverlay() {
        // Runs before each test. Admin and overlay are granted so lock requests and overlay
        // windows go through unless a test removes them.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, TurnOffReceiver.class));
        ShadowSettings.setCanDrawOverlays(true);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // The proximity sensor gets a maximum range of 5. The tests send 0 as the near reading and
        // 5 as the far one.
        shadowOf(proximity).setMaximumRange(5);
        shadowOf(sensors).addSensor(proximity);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /**
     * Reads the keyguard flag and clears it, so each call reports only locks since the previous
     * call.
     */
    private boolean locked() {
        boolean locked = ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(false);
        return locked;
    }

    private static boolean screenTurnedOn() {
        // A wake lock that is still held after a far reading is what counts as the screen being
        // turned on.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        return wakeLock != null && wakeLock.isHeld();
    }

    private static <T extends Service> T start(Class<T> service, Intent intent) {
        // Creates the service and delivers the intent as start id 1, returning the live instance
        // for later send() calls.
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
    }

    private static void send(Service service, Intent intent) {
        // Delivers a further command to the same instance as start id 2, so its listeners and
        // overlays carry over between commands.
        service.onStartCommand(intent, 0, 2);
    }

    private static Intent action(Class<?> service, int serviceAction) {
        // Targets the service class with the int "serviceaction" extra the services switch on, for
        // example 9 or 10 for the sleep window.
        return new Intent(RuntimeEnvironment.getApplication(), service).putExtra("serviceaction", serviceAction);
    }

    private List<View> overlays() {
        // The views currently added through the window manager, which is where the services'
        // overlay views appear.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    private static void doubleTap(View view) {
        // Sends two down/up pairs at point (10, 10), the second down 150 ms after the first, each
        // up 50 ms after its own down. Only the event timestamps are set; the looper clock is not
        // advanced.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 150}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    private void proximity(float distance) {
        // Delivers one reading to every listener registered for the proximity sensor.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(proximity, new float[]{distance}).build(), proximity);
    }

    private SensorMonitorService watching() {
        // Auto-on is set before starting because the service reads it on the "0 setting" command,
        // the same command the settings screen sends.
        settings.setAutoOnEnabled(true);
        return start(SensorMonitorService.class, action(SensorMonitorService.class, 0).putExtra("servicetype", "setting"));
    }

    /** A sleep window around now that crosses midnight: from a minute from now until, a day later, now. */
    private void sleepWindowAroundNow() {
        Calendar now = Calendar.getInstance();
        // For example, at 10:30 minute is 630, so the window runs from "10:32" to "10:31" and
        // covers now. At 23:59, minute 1439 wraps through % 24 to "0:1" and "0:0".
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        settings.setSleepStartTime((minute + 2) / 60 % 24 + ":" + (minute + 2) % 60);
        settings.setSleepEndTime((minute + 1) / 60 % 24 + ":" + (minute + 1) % 60);
    }

    @Test
    public void chargerLocksTheScreenOnlyWithChargingOn() {
        // With charging off, the connected broadcast locks nothing. The broadcast is only handled
        // once the looper runs.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertFalse(locked());

        settings.setChargingEnabled(true);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertTrue(locked());
    }

    @Test
    public void nothingLocksWithoutTheDeviceAdmin() {
        ((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .removeActiveAdmin(new ComponentName(app, TurnOffReceiver.class));
        settings.setChargingEnabled(true);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertFalse(locked());
    }

    @Test
    public void doubleTapOnTheOverlayLocksWhileDoubleTapIsOn() {
        LockService service = start(LockService.class, new Intent(app, LockService.class));
        // LockService adds exactly one overlay. A double tap on it does nothing while the
        // "double_tap" pref is off.
        assertEquals(1, overlays().size());
        doubleTap(overlays().get(0));
        assertFalse(locked());

        PrefsProvider.getPreferences(app).edit().putBoolean("double_tap", true).apply();
        // After the flag is set, the service gets another start command, and only then does a
        // double tap lock.
        send(service, new Intent(app, LockService.class));
        doubleTap(overlays().get(0));
        assertTrue(locked());

        service.onDestroy();
        // onDestroy removes the overlay from the window manager.
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void proximityLocksAfterTheLockTimeoutAndWakesAfterTheUnlockTimeout() {
        // The unlock timeout is stored as a string of milliseconds. The lock timeout is left at
        // its default, which also acts at exactly 1000 ms.
        settings.setUnlockTimeout("1000");
        watching();
        proximity(0);
        // A near reading locks at 1000 ms and not at 999; a far reading then takes a wake lock at
        // the same mark.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertFalse(locked());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(locked());

        proximity(5);
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertFalse(screenTurnedOn());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(screenTurnedOn());
    }

    @Test
    public void pocketLocksAtOnceAndAutoOffStopsWatching() {
        settings.setPocketEnabled(true);
        SensorMonitorService service = watching();
        // With pocket on, a near reading locks as soon as the looper runs, without waiting for the
        // lock timeout.
        proximity(0);
        ShadowLooper.idleMainLooper();
        assertTrue(locked());

        // Turning auto off and repeating the "setting" command unregisters the service from the
        // sensor.
        settings.setAutoOnEnabled(false);
        send(service, action(SensorMonitorService.class, 0).putExtra("servicetype", "setting"));
        assertFalse(shadowOf(sensors).hasListener(service));
    }

    @Test
    public void landscapeIgnoresTheSensorUnlessHorizontalIsOn() {
        // The "+land" qualifier puts the device in landscape, where near readings are ignored
        // until horizontal is enabled and serviceaction 4 is sent.
        RuntimeEnvironment.setQualifiers("+land");
        settings.setPocketEnabled(true);
        SensorMonitorService service = watching();
        proximity(0);
        ShadowLooper.idleMainLooper();
        assertFalse(locked());

        settings.setHorizontalEnabled(true);
        send(service, action(SensorMonitorService.class, 4));
        proximity(0);
        ShadowLooper.idleMainLooper();
        assertTrue(locked());
    }

    @Test
    public void blockedAppInFrontIgnoresTheSensor() {
        settings.setPocketEnabled(true);
        settings.setFbBlockEnabled(true);
        // The reader package is marked as blocked in LockPrefs.
        LockPrefs.getPreferences(app).edit().putBoolean("com.example.reader", true).apply();
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // The reader was last used 10 ms ago, making it the most recent app, so the near reading
        // is ignored.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.reader").setFirstTimeStamp(now - 1000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 10).build());
        watching();
        proximity(0);
        ShadowLooper.idleMainLooper();
        assertFalse(locked());

        // The game was used more recently, at 5 ms ago, so it counts as the app in front. It is
        // not blocked, so the next near reading locks.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.game").setFirstTimeStamp(now - 1000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 5).build());
        proximity(0);
        ShadowLooper.idleMainLooper();
        assertTrue(locked());
    }

    @Test
    public void notificationShowsWhileWatchingWithNotificationOn() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SensorMonitorService service = watching();
        // Watching alone posts no notification. Serviceaction 7 with the setting on posts one
        // ongoing notification, and the same action with the setting off removes it.
        assertEquals(0, shadowOf(notifications).size());

        settings.setNotifiEnabled(true);
        send(service, action(SensorMonitorService.class, 7));
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        settings.setNotifiEnabled(false);
        send(service, action(SensorMonitorService.class, 7));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void sleepWindowAcrossMidnightSilencesBothServicesUntilDropped() {
        sleepWindowAroundNow();
        PrefsProvider.getPreferences(app).edit().putBoolean("double_tap", true).apply();
        settings.setPocketEnabled(true);
        SensorMonitorService monitor = watching();
        // Both services get serviceaction 9 while the sleep window covers now, so neither a near
        // reading nor a double tap locks.
        LockService lock = start(LockService.class, action(LockService.class, 9));
        send(monitor, action(SensorMonitorService.class, 9));

        proximity(0);
        ShadowLooper.idleMainLooper();
        doubleTap(overlays().get(0));
        assertFalse(locked());

        // Serviceaction 10 to the monitor alone restores its locking. The lock service keeps
        // ignoring taps until it gets 10 as well.
        send(monitor, action(SensorMonitorService.class, 10));
        proximity(0);
        ShadowLooper.idleMainLooper();
        assertTrue(locked());
        send(lock, action(LockService.class, 10));
        doubleTap(overlays().get(0));
        assertTrue(locked());
    }

    @Test
    public void floatButtonLocksOnTapUntilRemoved() {
        // Starting with action_start_float adds one overlay. Clicking it locks, and
        // action_stop_floating removes it.
        ChatHeadService service = start(ChatHeadService.class, new Intent(app, ChatHeadService.class).setAction("action_start_float"));
        assertEquals(1, overlays().size());
        overlays().get(0).performClick();
        assertTrue(locked());

        send(service, new Intent(app, ChatHeadService.class).setAction("action_stop_floating"));
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void shakeLocksOnlyAboveTheChosenSensitivity() {
        ChatHeadService service = start(ChatHeadService.class, new Intent(app, ChatHeadService.class).setAction("action_start_shake"));
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A 2.7 g push along x does not lock at the default sensitivity but does once sensitivity
        // is 2. No new command is sent in between, so the value is read as each event arrives.
        float[] shake = {2.7f * SensorManager.GRAVITY_EARTH, 0, 0};
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, shake).build());
        assertFalse(locked());

        settings.setSensitivity(2);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, shake).build());
        assertTrue(locked());

        send(service, new Intent(app, ChatHeadService.class).setAction("action_stop_shake"));
        // action_stop_shake unregisters the service from the accelerometer.
        assertFalse(shadowOf(sensors).hasListener(service));
    }
}
