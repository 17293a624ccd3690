/*
 * Reads and writes each setting as a typed value under a fixed key in the preferences that
 * PrefsProvider returns. getInstance builds a new object on every call, and every getter reads the
 * preferences afresh, so nothing is cached here. Writes use apply(), which updates the in-memory
 * values at once and saves to disk in the background. The timeout getters parse stored strings and
 * fall back to the first entry of the matching resource array.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnotia.screenonoffpro.R;

/**
 * Every setting of the settings tab, kept in the app's preferences. Timeouts are milliseconds
 * stored as the strings of R.array.timeout_lock_values and timeout_unlock_values; sleep times
 * are "H:M".
 */
public class AppSettings {
    /**
     * The context is used only for resources, which the timeout getters read.
     */
    private Context context;
    private SharedPreferences preferences;

    private AppSettings(Context context) {
        this.context = context;
        this.preferences = PrefsProvider.getPreferences(context);
    }

    public static AppSettings getInstance(Context context) {
        // No instance is reused; each call costs one PrefsProvider.getPreferences lookup.
        return new AppSettings(context);
    }

    private void put(String key, boolean value) {
        // Each call opens and applies its own edit, so changing several values makes several
        // writes.
        preferences.edit().putBoolean(key, value).apply();
    }

    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean isRestricted() {
        return preferences.getBoolean("restricted", false);
    }

    public boolean isAutoOnEnabled() {
        return preferences.getBoolean("auto_on", false);
    }

    public void setAutoOnEnabled(boolean enabled) {
        put("auto_on", enabled);
    }

    public boolean isChargingEnabled() {
        return preferences.getBoolean("charging", false);
    }

    public void setChargingEnabled(boolean enabled) {
        put("charging", enabled);
    }

    public boolean isNotifiEnabled() {
        return preferences.getBoolean("notification", false);
    }

    public void setNotifiEnabled(boolean enabled) {
        put("notification", enabled);
    }

    public boolean isHorizontalEnabled() {
        return preferences.getBoolean("horizontal", false);
    }

    public void setHorizontalEnabled(boolean enabled) {
        put("horizontal", enabled);
    }

    public boolean isSleepEnabled() {
        return preferences.getBoolean("sleep", false);
    }

    public void setSleepEnabled(boolean enabled) {
        put("sleep", enabled);
    }

    public String getSleepStartTime() {
        // Times are stored as hour and minute without padding. The defaults, 22:0 and 6:0, make a
        // window that crosses midnight.
        return preferences.getString("sleep_start", "22:0");
    }

    public void setSleepStartTime(String time) {
        put("sleep_start", time);
    }

    public String getSleepEndTime() {
        return preferences.getString("sleep_end", "6:0");
    }

    public void setSleepEndTime(String time) {
        put("sleep_end", time);
    }

    public boolean isFbBlockEnabled() {
        return preferences.getBoolean("fb_block", false);
    }

    public void setFbBlockEnabled(boolean enabled) {
        put("fb_block", enabled);
    }

    public boolean isPocketEnabled() {
        return preferences.getBoolean("pocket", false);
    }

    public void setPocketEnabled(boolean enabled) {
        put("pocket", enabled);
    }

    public boolean isFloatEnabled() {
        return preferences.getBoolean("float", false);
    }

    public void setFloatEnabled(boolean enabled) {
        put("float", enabled);
    }

    public boolean isShakeEnabled() {
        return preferences.getBoolean("shake", false);
    }

    public void setShakeEnabled(boolean enabled) {
        put("shake", enabled);
    }

    public int getSensitivity() {
        // ChatHeadService uses this as an index into its three thresholds, so only 0, 1 and 2 fit;
        // 0 is the default.
        return preferences.getInt("sensitivity", 0);
    }

    public void setSensitivity(int index) {
        preferences.edit().putInt("sensitivity", index).apply();
    }

    public int getLaunchCount() {
        return preferences.getInt("launch_count", 0);
    }

    public void setLaunchCount(int count) {
        preferences.edit().putInt("launch_count", count).apply();
    }

    public int getLockTimeout() {
        // The stored string must be a decimal integer, or parseInt throws NumberFormatException.
        // When nothing is stored, the first entry of timeout_lock_values is parsed instead.
        return Integer.parseInt(preferences.getString("lock_timeout",
                context.getResources().getStringArray(R.array.timeout_lock_values)[0]));
    }

    /**
     * Stores the number as text. The label is kept separately under lock_timeout_name, so callers
     * must set both to keep them matching.
     */
    public void setLockTimeout(String millis) {
        put("lock_timeout", millis);
    }

    public String getTimeLockText() {
        return preferences.getString("lock_timeout_name",
                context.getResources().getStringArray(R.array.timeout_lock_entries)[0]);
    }

    public void setLockTimeoutName(String name) {
        put("lock_timeout_name", name);
    }

    public int getUnlockTimeout() {
        // Parsed the same way as the lock timeout, with timeout_unlock_values as the fallback.
        return Integer.parseInt(preferences.getString("unlock_timeout",
                context.getResources().getStringArray(R.array.timeout_unlock_values)[0]));
    }

    public void setUnlockTimeout(String millis) {
        put("unlock_timeout", millis);
    }

    public String getTimeUnlockText() {
        return preferences.getString("unlock_timeout_name",
                context.getResources().getStringArray(R.array.timeout_unlock_entries)[0]);
    }

    public void setUnlockTimeoutName(String name) {
        put("unlock_timeout_name", name);
    }
}
