/*
 * Every getInstance call wraps the given context. Admin status and the admin request both go
 * through ScreenLockManager built on the application context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The two permissions the screen on/off features need: drawing over other apps and device admin.
 */
public class PermissionManager {
    private Context context;

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager getInstance(Context context) {
        return new PermissionManager(context);
    }

    public boolean hasOverlayPermission() {
        // Below API level 23 this returns true without calling canDrawOverlays, which is only
        // available from that level.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public boolean hasAdminPermission() {
        return ScreenLockManager.getInstance(context.getApplicationContext()).isAdminActive();
    }

    public void requestOverlayPermission(Activity activity) {
        // This opens the system settings page for this package. The user grants access there, so
        // hasOverlayPermission has to be checked again after returning.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public void requestAdminPermission() {
        // The context given to getInstance must be an Activity here, or the cast throws
        // ClassCastException.
        ScreenLockManager.getInstance(context.getApplicationContext()).requestDeviceAdmin((Activity) context);
    }
}
