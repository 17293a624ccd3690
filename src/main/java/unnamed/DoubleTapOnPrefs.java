/*
 * Every getInstance call builds a new wrapper over the given context. The value lives in the
 * "double_tap_on" preference and reads false when never set. setEnabled saves it first and only
 * then, if DeviceSupport.init found the switch writable, writes "1" or "0" to the switch.
 */
package unnamed;

import android.content.Context;

import java.io.FileWriter;
import java.io.IOException;

/**
 * The "double tap on" choice: kept in the preferences and, where DeviceSupport finds the
 * device's double-tap-to-wake switch, written to it.
 */
public class DoubleTapOnPrefs {
    private Context context;

    private DoubleTapOnPrefs(Context context) {
        this.context = context;
    }

    public static DoubleTapOnPrefs getInstance(Context context) {
        return new DoubleTapOnPrefs(context);
    }

    public boolean isEnabled() {
        return PrefsProvider.getPreferences(context).getBoolean("double_tap_on", false);
    }

    public void setEnabled(boolean enabled) {
        PrefsProvider.getPreferences(context).edit().putBoolean("double_tap_on", enabled).apply();
        if (DeviceSupport.supported) {
            try {
                FileWriter writer = new FileWriter(DeviceSupport.DOUBLE_TAP_WAKE_NODE);
                writer.write(enabled ? "1" : "0");
                writer.close();
            } catch (IOException e) {
                // A failed write is only printed; the preference saved above stays as set.
                e.printStackTrace();
            }
        }
    }
}
