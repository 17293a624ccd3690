/*
 * Lets a double tap on a thin strip at the top of the screen lock the device. Each start copies
 * the double_tap preference into FeatureState, applies the serviceaction extra to the stored sleep
 * window, and adds the strip once overlay permission is held. The tap handler checks the flag and
 * the window at the moment of the tap, so later starts change its behaviour without rebuilding the
 * strip.
 */
package com.jalnotia.screenonoffpro.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.Calendar;

import unnamed.AppSettings;
import unnamed.FeatureState;
import unnamed.PermissionManager;
import unnamed.PrefsProvider;
import unnamed.ScreenLockManager;
import unnamed.TimeUtils;

/**
 * Runs while "active" is on: a transparent strip over the status bar on which a double tap locks
 * the screen while double tap is on. serviceaction 9 reads the sleep window, inside which taps
 * are ignored; 10 drops it.
 */
public class LockService extends Service {
    private WindowManager windowManager;
    private View overlay;
    /**
     * A null sleepStart means there is no sleep window; sleepEnd is read only while sleepStart is
     * set.
     */
    private String sleepStart, sleepEnd;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FeatureState.Feature.DOUBLE_TAP.setEnabled(PrefsProvider.getPreferences(this).getBoolean("double_tap", false));
        // A null intent, as on a sticky restart, gives -1, which leaves both sleep times as they
        // are.
        int action = intent == null ? -1 : intent.getIntExtra("serviceaction", -1);
        if (action == 9) {
            AppSettings settings = AppSettings.getInstance(this);
            sleepStart = settings.getSleepStartTime();
            sleepEnd = settings.getSleepEndTime();
        } else if (action == 10) {
            sleepStart = null;
        }
        // Without the permission nothing is added, and a later start adds the strip once the
        // permission is granted. The null check stops a second strip from being added.
        if (overlay == null && PermissionManager.getInstance(this).hasOverlayPermission()) {
            addOverlay();
        }
        return START_STICKY;
    }

    private void addOverlay() {
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A tap locks only when double tap is enabled and the current time is outside any
                // set window, as judged by TimeUtils.isWithin.
                if (FeatureState.Feature.DOUBLE_TAP.isEnabled()
                        && !(sleepStart != null && TimeUtils.isWithin(sleepStart, sleepEnd, Calendar.getInstance()))) {
                    ScreenLockManager.getInstance(getApplicationContext()).lockScreen();
                }
                return true;
            }
        });
        overlay = new View(this);
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        // The strip spans the full width and is 24 dp tall. The cast truncates, so a density of
        // 3.0 gives 72 px and 2.625 gives 63.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, (int) (24 * getResources().getDisplayMetrics().density),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        // windowManager is assigned only here. onDestroy therefore uses it only when overlay is
        // non-null.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(overlay, params);
    }

    @Override
    public void onDestroy() {
        if (overlay != null) {
            windowManager.removeView(overlay);
            overlay = null;
        }
        super.onDestroy();
    }
}
