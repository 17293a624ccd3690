/*
 * Turns proximity readings into delayed screen-lock and screen-on calls. Starts set whether the
 * sensor is watched, the ongoing notification and the sleep window. Each reading then cancels any
 * pending task, applies the sleep, landscape and block-list filters from the current settings, and
 * schedules lockTask when covered or wakeTask when not. Both tasks run on one handler, so only the
 * last reading before a delay ends takes effect.
 */
package com.jalnotia.screenonoffpro.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.jalnotia.screenonoffpro.R;

import java.util.Calendar;

import unnamed.AppSettings;
import unnamed.LockPrefs;
import unnamed.ScreenLockManager;
import unnamed.TimeUtils;

/**
 * Auto on: watches the proximity sensor while auto on is set. Covered, it locks the screen after
 * the lock timeout (at once with pocket on); uncovered, it turns the screen on after the unlock
 * timeout. serviceaction 0 with servicetype "setting" re-reads auto on and the notification, 7 the
 * notification, 9 reads the sleep window, 10 drops it. Horizontal (4), pocket, the block list and
 * the timeouts are read from the settings at each change of the sensor.
 */
public class SensorMonitorService extends Service implements SensorEventListener {
    private static final int NOTIFICATION_ID = 1;

    private AppSettings settings;
    private SensorManager sensorManager;
    private Sensor proximity;
    /**
     * watching is true only while the listener is registered. It holds registerListener's result,
     * so a failed registration leaves it false.
     */
    private boolean watching;
    private String sleepStart, sleepEnd;
    private Handler handler = new Handler();
    private Runnable lockTask = new Runnable() {
        @Override
        public void run() {
            ScreenLockManager.getInstance(getApplicationContext()).lockScreen();
        }
    };
    private Runnable wakeTask = new Runnable() {
        @Override
        public void run() {
            ScreenLockManager.getInstance(getApplicationContext()).turnScreenOn();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings = AppSettings.getInstance(this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent from a sticky restart counts as action 0, which reapplies the auto-on
        // setting. A missing extra gives -1, which matches no branch.
        int action = intent == null ? 0 : intent.getIntExtra("serviceaction", -1);
        if (action == 0 && (intent == null || "setting".equals(intent.getStringExtra("servicetype")))) {
            setWatching(settings.isAutoOnEnabled());
            // This runs after setWatching because the notification is shown only while watching.
            updateNotification();
        } else if (action == 7) {
            updateNotification();
        } else if (action == 9) {
            sleepStart = settings.getSleepStartTime();
            sleepEnd = settings.getSleepEndTime();
        } else if (action == 10) {
            sleepStart = null;
        }
        return START_STICKY;
    }

    private void setWatching(boolean watch) {
        // With no proximity sensor, watching stays false. As a result, onSensorChanged, which
        // reads the sensor's range, only ever runs when a sensor exists.
        if (watch && !watching && proximity != null) {
            watching = sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (!watch && watching) {
            sensorManager.unregisterListener(this);
            watching = false;
        }
    }

    private void updateNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (watching && settings.isNotifiEnabled()) {
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this)
                    .setSmallIcon(android.R.drawable.ic_lock_idle_lock)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.notification_watching))
                    .setOngoing(true)
                    .build());
        } else {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Both pending tasks are cancelled first. For example, covering and then uncovering within
        // the lock timeout cancels the lock and schedules a screen-on. Readings that the filters
        // below drop still cancel.
        handler.removeCallbacks(lockTask);
        handler.removeCallbacks(wakeTask);
        if (sleepStart != null && TimeUtils.isWithin(sleepStart, sleepEnd, Calendar.getInstance())) {
            return;
        }
        if (!settings.isHorizontalEnabled()
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        // With fb_block on, readings are ignored while the foreground package is in LockPrefs'
        // locked list.
        if (settings.isFbBlockEnabled() && LockPrefs.getLockedPackages(this)
                .contains(ScreenLockManager.getInstance(getApplicationContext()).getForegroundPackage())) {
            return;
        }
        // A value below the sensor's maximum range counts as covered: with a 5 cm range, 0 is
        // covered and 5 is not.
        if (event.values[0] < proximity.getMaximumRange()) {
            // With pocket on, the lock runs at once; otherwise it waits the lock timeout in
            // milliseconds, so a stored 5000 waits five seconds.
            handler.postDelayed(lockTask, settings.isPocketEnabled() ? 0 : settings.getLockTimeout());
        } else {
            handler.postDelayed(wakeTask, settings.getUnlockTimeout());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered before the tasks are cancelled, so no new reading can
        // schedule one afterwards.
        setWatching(false);
        handler.removeCallbacks(lockTask);
        handler.removeCallbacks(wakeTask);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }
}
