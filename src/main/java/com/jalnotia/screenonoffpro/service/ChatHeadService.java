/*
 * Runs two screen-lock triggers in one started service, each switched by the intent action. One is
 * a floating button added through the window manager; tapping it locks the screen. The other is an
 * accelerometer listener that locks the screen when the acceleration passes the threshold chosen
 * by the saved sensitivity. onCreate fetches both managers for later starts. Each start changes
 * one feature and leaves the other as it is, and onDestroy removes both.
 */
package com.jalnotia.screenonoffpro.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalnotia.screenonoffpro.R;

import unnamed.AppSettings;
import unnamed.ScreenLockManager;

/**
 * The float button and shake features: "action_start_float" shows a floating button whose tap
 * locks the screen, "action_stop_floating" removes it; "action_start_shake" locks the screen on a
 * shake stronger than the saved sensitivity allows, "action_stop_shake" stops listening.
 */
public class ChatHeadService extends Service implements SensorEventListener {
    /**
     * Strength of shake, in g, that locks the screen, for each entry of R.array.sensitivity_settings.
     */
    private static final float[] SHAKE_THRESHOLDS = {3.0f, 2.5f, 2.0f};

    private WindowManager windowManager;
    /**
     * floatButton is non-null exactly while the button is attached. That is how the show and
     * remove methods avoid adding it twice or removing a view that is not attached.
     */
    private TextView floatButton;
    private SensorManager sensorManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent. It then matches no action and changes
        // nothing.
        String action = intent == null ? null : intent.getAction();
        if ("action_start_float".equals(action)) {
            showFloatButton();
        } else if ("action_stop_floating".equals(action)) {
            removeFloatButton();
        } else if ("action_start_shake".equals(action)) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        } else if ("action_stop_shake".equals(action)) {
            sensorManager.unregisterListener(this);
        }
        return START_STICKY;
    }

    private void showFloatButton() {
        if (floatButton != null) {
            return;
        }
        floatButton = new TextView(this);
        floatButton.setText(R.string.float_lock);
        floatButton.setTextColor(Color.WHITE);
        floatButton.setBackgroundColor(Color.DKGRAY);
        floatButton.setPadding(24, 24, 24, 24);
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenLockManager.getInstance(getApplicationContext()).lockScreen();
            }
        });
        // TYPE_APPLICATION_OVERLAY is required from Android O for windows drawn over other apps;
        // older releases use TYPE_PHONE. FLAG_NOT_FOCUSABLE lets key input go on to the app
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        windowManager.addView(floatButton, params);
    }

    private void removeFloatButton() {
        if (floatButton != null) {
            windowManager.removeView(floatButton);
            // Clearing the field lets a later action_start_float build and add a new button.
            floatButton = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dividing by GRAVITY_EARTH turns each axis into multiples of g. A phone lying still reads
        // about (0, 0, 9.81), which is length 1.0. A jerk of (19.6, 9.8, 9.8) gives about (2, 1,
        // 1) g, length 2.45, which locks only at sensitivity 2, whose threshold is 2.0.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // Sensitivity is read again on every reading and used as an index, so only 0, 1 and 2 fit
        // SHAKE_THRESHOLDS. Every reading above the threshold calls lockScreen again.
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLDS[AppSettings.getInstance(this).getSensitivity()]) {
            ScreenLockManager.getInstance(getApplicationContext()).lockScreen();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        removeFloatButton();
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }
}
