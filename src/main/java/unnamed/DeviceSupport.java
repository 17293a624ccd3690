package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Whether the device exposes a double-tap-to-wake switch that the app can set.
 */
public class DeviceSupport {
    public static final String DOUBLE_TAP_WAKE_NODE = "/sys/android_touch/doubletap2wake";
    public static boolean supported;

    public static void init(Context context) {
        supported = new File(DOUBLE_TAP_WAKE_NODE).canWrite();
    }
}
