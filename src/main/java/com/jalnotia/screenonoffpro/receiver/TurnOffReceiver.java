package com.jalnotia.screenonoffpro.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppSettings;
import unnamed.ScreenLockManager;

/**
 * The device admin through which the screen is locked; with charging on, a connected charger
 * locks the screen.
 */
public class TurnOffReceiver extends DeviceAdminReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            if (AppSettings.getInstance(context).isChargingEnabled()) {
                ScreenLockManager.getInstance(context.getApplicationContext()).lockScreen();
            }
            return;
        }
        super.onReceive(context, intent);
    }
}
