/*
 * Robolectric tests that drive the settings fragment of the main activity by clicking its rows and
 * switches. Each test then checks the saved preference or AppSettings value, whether other rows
 * are enabled or checked, and which services and activities the click started or stopped. State
 * the fragment reads when it binds (prefs, premium, overlay permission, launch count) is set
 * before open(). services(), activities() and stopped() consume Robolectric's queues of started or
 * stopped services and activities, so each call reports only what happened since the previous call
 * or since open() drained them.
 */
package com.jalnotia.screenonoffpro.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnotia.screenonoffpro.R;
import com.jalnotia.screenonoffpro.TestSupport;
import com.jalnotia.screenonoffpro.activity.MainActivityFragment;
import com.jalnotia.screenonoffpro.receiver.TurnOffReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.DeviceSupport;
import unnamed.DoubleTapOnPrefs;
import unnamed.FeatureState;
import unnamed.LockPrefs;
import unnamed.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {
    /**
     * Both fields point at the one test application, so values written through `settings` are the
     * ones the fragment and services read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppSettings settings = AppSettings.getInstance(app);
    /**
     * Replaced on every open(), so a test that opens twice works with a fresh activity that
     * re-reads the stored values.
     */
    private MainActivityFragment main;

    /**
     * setup() takes the activity through create, start and resume. Idling the looper then runs
     * work the fragment posted. Only after that are the three queues drained, so startup's own
     * service starts and permission requests never show up in a test's assertions. The first
     * support fragment is the settings screen the tests click on.
     */
    private FragmentSetting open() {
        main = Robolectric.buildActivity(MainActivityFragment.class).setup().get();
        ShadowLooper.idleMainLooper();
        services();
        while (shadowOf(app).getNextStoppedService() != null) ;
        activities();
        return (FragmentSetting) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** The services started since the last call: class, then the action or serviceaction and servicetype. */
    private String services() {
        // Each entry is the service's short name, then the action string, or else the int
        // "serviceaction" extra, then any "servicetype" extra. For example, serviceaction 9 with
        // no type gives "LockService 9", and serviceaction 0 with type "setting" gives
        // "SensorMonitorService 0 setting".
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue; // billing's service
            String what = i.getAction() != null ? i.getAction()
                    : i.hasExtra("serviceaction") ? String.valueOf(i.getIntExtra("serviceaction", -1)) : "";
            // getShortClassName gives ".service.LockService" for a class under the app's package,
            // so removing ".service." leaves "LockService". trim() drops the trailing space left
            // when there is no servicetype.
            started.add((i.getComponent().getShortClassName().replace(".service.", "") + " " + what + " "
                    + (i.hasExtra("servicetype") ? i.getStringExtra("servicetype") : "")).trim());
        }
        // List.toString renders the entries as "[a, b]" and an empty queue as "[]", which is the
        // form the assertions compare against.
        return started.toString();
    }

    /** The actions of the activities started since the last call, sorted. */
    private String activities() {
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i.getAction());
        // Sorting means an assertion holds whichever of two permission screens the fragment
        // launched first.
        java.util.Collections.sort(started);
        return started.toString();
    }

    /**
     * Returns only the next stopped service, or null when none is queued. It keeps the leading
     * ".service." so callers compare against ".service.LockService".
     */
    private String stopped() {
        Intent i = shadowOf(app).getNextStoppedService();
        return i == null ? null : i.getComponent().getShortClassName();
    }

    /**
     * An unset key reads as false, so a pref never written counts as off.
     */
    private boolean pref(String key) {
        return PrefsProvider.getPreferences(app).getBoolean(key, false);
    }

    /**
     * Only ever writes true. apply() updates the in-memory preferences at once, so a following
     * open() already sees the value.
     */
    private void setPref(String key) {
        PrefsProvider.getPreferences(app).edit().putBoolean(key, true).apply();
    }

    /**
     * Registers TurnOffReceiver as an active admin in the shadow DevicePolicyManager, so code
     * asking whether admin is granted gets yes and stops requesting it.
     */
    private void grantAdmin() {
        ComponentName admin = new ComponentName(app, TurnOffReceiver.class);
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
    }

    @Test
    public void activeStartsAndStopsLockServiceAndEnablesTheDoubleTapRows() {
        // With "sleep" set, the double-tap switch stays disabled until the active row is switched
        // on.
        setPref("sleep");
        FragmentSetting f = open();
        assertFalse(f.mSWDoubleTap.isEnabled());

        f.mLayoutActive.performClick();
        assertTrue(pref("active"));
        assertTrue(f.mSWDoubleTap.isEnabled() && f.mLayoutDoubleTapOn.isEnabled());
        // Turning active on starts LockService twice: once with no action or serviceaction, then
        // with serviceaction 9.
        assertEquals("[LockService, LockService 9]", services());

        f.mLayoutActive.performClick();
        assertFalse(pref("active"));
        // Turning active off stops LockService rather than sending it another command.
        assertEquals(".service.LockService", stopped());
    }

    @Test
    public void doubleTapSavesTheFlagAndAsksForAdminAndOverlay() {
        FragmentSetting f = open();
        f.mLayoutDoubleTap.performClick();
        assertTrue(pref("double_tap"));
        assertTrue(FeatureState.Feature.DOUBLE_TAP.isEnabled());
        assertEquals(app.getString(R.string.enable_permisson), ShadowToast.getTextOfLatestToast());
        // Neither admin nor overlay is granted yet, so the first tap launches both permission
        // screens.
        assertEquals("[" + DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN + ", "
                + android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION + "]", activities());

        grantAdmin();
        ShadowSettings.setCanDrawOverlays(true);
        // With both permissions granted, the first of these taps turns double tap off and the
        // second turns it back on, and neither launches a permission screen.
        f.mLayoutDoubleTap.performClick();
        f.mLayoutDoubleTap.performClick();
        assertEquals("[]", activities());
    }

    @Test
    public void doubleTapOnIsRefusedWhereTheDeviceHasNoSwitch() {
        FragmentSetting f = open();
        // DeviceSupport.supported starts false here, which is the refused path this test covers.
        assertFalse(DeviceSupport.supported);
        f.mLayoutDoubleTapOn.performClick();
        assertEquals(app.getString(R.string.not_support), ShadowToast.getTextOfLatestToast());
        // Setting the switch directly is undone, so the refusal covers the switch as well as the
        // row.
        f.mSWDoubleTapOn.setChecked(true);
        assertFalse(f.mSWDoubleTapOn.isChecked());
        assertFalse(DoubleTapOnPrefs.getInstance(app).isEnabled());
    }

    @Test
    public void doubleTapOnAsksFirstWhereSupported() {
        FragmentSetting f = open();
        // Set after open() but before the click, so the row takes the supported path that asks
        // through a dialog.
        DeviceSupport.supported = true;
        f.mLayoutDoubleTapOn.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(f.mSWDoubleTapOn.isChecked());

        f.mLayoutDoubleTapOn.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming turns on both this switch and the plain double-tap switch, and saves the
        // setting.
        assertTrue(f.mSWDoubleTapOn.isChecked() && f.mSWDoubleTap.isChecked());
        assertTrue(DoubleTapOnPrefs.getInstance(app).isEnabled());
    }

    @Test
    public void autoOnSavesAndTellsTheSensorService() {
        setPref("sleep");
        FragmentSetting f = open();
        f.mLayoutAuto.performClick();
        assertTrue(settings.isAutoOnEnabled());
        // Turning auto on with "sleep" set sends SensorMonitorService serviceaction 9 and then
        // serviceaction 0 with type "setting". Turning it off sends 10 and then the same "setting"
        // command.
        assertEquals("[SensorMonitorService 9, SensorMonitorService 0 setting]", services());
        f.mLayoutAuto.performClick();
        assertFalse(settings.isAutoOnEnabled());
        assertEquals("[SensorMonitorService 10, SensorMonitorService 0 setting]", services());
    }

    @Test
    public void chargingIsRefusedBesideActiveOrAutoOn() {
        setPref("active");
        FragmentSetting f = open();
        f.mLayoutSacdien.performClick();
        // The refusal toast text is the string resource named double_tap. Charging stays off in
        // both the switch and the saved setting.
        assertEquals(app.getString(R.string.double_tap), ShadowToast.getTextOfLatestToast());
        assertFalse(f.mSWSacdien.isChecked());
        assertFalse(settings.isChargingEnabled());
    }

    @Test
    public void chargingSavesAndLocksTheAutoAndActiveRows() {
        FragmentSetting f = open();
        f.mLayoutSacdien.performClick();
        assertTrue(settings.isChargingEnabled());
        // While charging is on, the auto and active rows are disabled, and the device-admin
        // request is launched.
        assertFalse(f.mSWAuto.isEnabled() || f.mLayoutAuto.isEnabled() || f.mSWActive.isEnabled());
        assertTrue(activities().contains(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN));

        // pocket turns auto on beside charging; charging can still be turned off
        f.arrView.get(4).performClick();
        f.mLayoutSacdien.performClick();
        assertFalse(f.mSWSacdien.isChecked() || settings.isChargingEnabled());
        assertTrue(f.mSWAuto.isEnabled() && f.mSWActive.isEnabled());
    }

    @Test
    public void notificationAndHorizontalSaveAndTellTheSensorService() {
        FragmentSetting f = open();
        // arrView indices 0 and 1 are notification and horizontal. They send SensorMonitorService
        // serviceaction 7 and 4 respectively.
        f.arrView.get(0).performClick();
        assertTrue(settings.isNotifiEnabled());
        f.arrView.get(1).performClick();
        assertTrue(settings.isHorizontalEnabled());
        assertEquals("[SensorMonitorService 7, SensorMonitorService 4]", services());
    }

    @Test
    public void blockListAndPocketSaveAndPocketTurnsAutoOn() {
        FragmentSetting f = open();
        // Index 3 is the block list and starts no service. Index 4 is pocket, which also checks
        // and saves auto-on, giving the single "0 setting" command.
        f.arrView.get(3).performClick();
        assertTrue(settings.isFbBlockEnabled());
        f.arrView.get(4).performClick();
        assertTrue(settings.isPocketEnabled());
        assertTrue(f.mSWAuto.isChecked() && settings.isAutoOnEnabled());
        assertEquals("[SensorMonitorService 0 setting]", services());
    }

    @Test
    public void floatAndShakeDriveChatHeadService() {
        // Overlay permission is granted first so turning the float row (index 8) on starts
        // ChatHeadService instead of asking for the permission.
        ShadowSettings.setCanDrawOverlays(true);
        FragmentSetting f = open();
        f.arrView.get(8).performClick();
        f.swShakePro.setChecked(true);
        assertTrue(settings.isFloatEnabled() && settings.isShakeEnabled());
        assertEquals("[ChatHeadService action_start_float, ChatHeadService action_start_shake]", services());

        f.arrView.get(8).performClick();
        // Turning float off while shake is still on sends a stop action. Turning shake off
        // afterwards stops the service itself.
        assertEquals("[ChatHeadService action_stop_floating]", services());
        f.swShakePro.setChecked(false);
        assertEquals(".service.ChatHeadService", stopped());
        assertFalse(settings.isFloatEnabled() || settings.isShakeEnabled());
    }

    @Test
    public void sleepIsLockedWithoutPremium() {
        FragmentSetting f = open();
        // Without premium, the sleep switch is hidden, the premium badge shows, the first label
        // and the sleep icon are dimmed to half alpha, and the start-time row is gone.
        assertEquals(View.INVISIBLE, f.mSWNgu.getVisibility());
        assertEquals(View.VISIBLE, f.imgPrenium.getVisibility());
        assertEquals(0.5f, f.textView.get(0).getAlpha(), 0);
        assertEquals(0.5f, f.imgNgu.getAlpha(), 0);
        assertEquals(View.GONE, f.mLayoutStartNgu.getVisibility());

        f.mLayoutNgu.performClick();
        // The upgrade dialog appears only after the looper runs, so the click alone does not show
        // it.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade_now) != null);
        assertFalse(settings.isSleepEnabled());
    }

    @Test
    public void sleepWithPremiumTogglesTheWindow() {
        // Premium, active and auto-on are all set before open() so the sleep switch is shown and
        // both services get told about the sleep window.
        PremiumChecker.setPremium(true);
        setPref("active");
        setPref("auto_on");
        FragmentSetting f = open();
        assertEquals(View.VISIBLE, f.mSWNgu.getVisibility());

        f.mLayoutNgu.performClick();
        assertTrue(settings.isSleepEnabled());
        assertEquals(View.VISIBLE, f.mLayoutStartNgu.getVisibility());
        // Turning sleep on sends serviceaction 9 to both services. Turning it off sends 10 to
        // both, plus SensorMonitorService's "0 setting" command, and hides the time rows.
        assertEquals("[SensorMonitorService 9, LockService 9]", services());

        f.mLayoutNgu.performClick();
        assertEquals(View.GONE, f.mLayoutEndNgu.getVisibility());
        assertEquals("[SensorMonitorService 10, SensorMonitorService 0 setting, LockService 10]", services());
    }

    @Test
    public void sleepTimesArePickedOnA24HourClock() {
        PremiumChecker.setPremium(true);
        FragmentSetting f = open();
        f.mLayoutStartNgu.performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // With nothing saved, the start picker opens at hour 22 and the end picker at hour 6, both
        // in 24-hour mode.
        assertEquals(22, shadowOf(picker).getHourOfDay());
        assertTrue(shadowOf(picker).getIs24HourView());
        picker.updateTime(23, 5);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Times are stored and shown as hour:minute without zero padding, so 23:05 becomes "23:5"
        // and 7:30 stays "7:30".
        assertEquals("23:5", settings.getSleepStartTime());
        assertEquals("23:5", f.mTxtStartNgu.getText().toString());

        f.mLayoutEndNgu.performClick();
        ShadowLooper.idleMainLooper();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(6, shadowOf(picker).getHourOfDay());
        picker.updateTime(7, 30);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("7:30", f.mTxtEndNgu.getText().toString());
    }

    @Test
    public void sensitivityIsPickedFromTheList() {
        // Stored sensitivity 1 shows as "Medium" and is preselected in the dialog. Picking row 2
        // stores 2 and shows "High".
        settings.setSensitivity(1);
        FragmentSetting f = open();
        assertEquals("Medium", f.tvShakeContent.getText().toString());
        f.arrView.get(7).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getSelectedIndex());
        // The looper must run before getChildAt, or the dialog's RecyclerView has laid out no rows
        // to click.
        ShadowLooper.idleMainLooper();
        dialog.getRecyclerView().getChildAt(2).performClick();
        assertEquals(2, settings.getSensitivity());
        assertEquals("High", f.tvShakeContent.getText().toString());
    }

    @Test
    public void timeoutsArePickedFromTheirLists() {
        FragmentSetting f = open();
        // The default lock timeout shows "1 second" with list row 0 checked. Row 3 stores 5000 ms
        // and shows "5 seconds", and picking closes the dialog.
        assertEquals("1 second", f.timeLock.getText().toString());
        f.arrView.get(5).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.list);
        // populateItems makes the shadow ListView create its row views; without it getChildAt
        // would return null.
        shadowOf(list).populateItems();
        assertTrue(((android.widget.RadioButton) list.getChildAt(0).findViewById(R.id.check_time)).isChecked());
        list.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5000, settings.getLockTimeout());
        assertEquals("5 seconds", f.timeLock.getText().toString());
        assertFalse(dialog.isShowing());

        f.arrView.get(6).performClick();
        ShadowLooper.idleMainLooper();
        list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        shadowOf(list).populateItems();
        // On the unlock list (index 6), row 2 stores 2000 ms and shows "2 seconds".
        list.getChildAt(2).performClick();
        assertEquals(2000, settings.getUnlockTimeout());
        assertEquals("2 seconds", f.timeUnLock.getText().toString());
    }

    private static void addLauncherApp(ShadowPackageManager pm, String packageName, String label) {
        // Registers one launcher activity for the package, labelled directly through
        // nonLocalizedLabel so no resources are needed, and answering the MAIN/LAUNCHER query.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    private RecyclerView openBlockApps(FragmentSetting f) {
        // Index 2 opens the app-picker dialog. The looper must run before its RecyclerView can be
        // found.
        f.arrView.get(2).performClick();
        ShadowLooper.idleMainLooper();
        return (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_app);
    }

    private static String row(RecyclerView apps, int position) {
        // Renders a row as label plus "checked" or "unchecked", judged by whether the row's image
        // was inflated from ic_checked, for example "Zeta checked".
        View item = apps.getChildAt(position);
        ImageView check = (ImageView) item.findViewById(R.id.applist_item_image);
        return ((TextView) item.findViewById(R.id.listName)).getText() + " "
                + (shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.ic_checked ? "checked" : "unchecked");
    }

    @Test
    public void blockAppsListsTheAppsSortedAndSavesEachTap() {
        // Runs AsyncTask work inline so the app list has loaded by the time the dialog is shown.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        addLauncherApp(pm, "com.example.zeta", "Zeta");
        addLauncherApp(pm, "com.example.alpha", "Alpha");
        // The settings package is installed as a plain package without a launcher activity.
        PackageInfo settingsApp = new PackageInfo();
        settingsApp.packageName = "com.android.settings";
        settingsApp.applicationInfo = new ApplicationInfo();
        settingsApp.applicationInfo.packageName = "com.android.settings";
        settingsApp.applicationInfo.nonLocalizedLabel = "Settings";
        pm.installPackage(settingsApp);

        FragmentSetting f = open();
        RecyclerView apps = openBlockApps(f);
        assertEquals(3, apps.getAdapter().getItemCount());
        // Three rows appear: the settings package first, then the launcher apps by label (Alpha
        // before Zeta), though Zeta was added first.
        assertEquals("Settings unchecked", row(apps, 0));
        assertEquals("Alpha unchecked", row(apps, 1));
        assertEquals("Zeta unchecked", row(apps, 2));

        apps.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Zeta checked", row(apps, 2));
        // The tap is saved at once, before OK is pressed.
        assertEquals("[com.example.zeta]", LockPrefs.getLockedPackages(app).toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Reopening reads the saved choice back, so Zeta is still checked. The cancel button also
        // closes the dialog.
        apps = openBlockApps(f);
        assertEquals("Zeta checked", row(apps, 2));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_huy).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void upgradeSaysBillingIsUnavailableAndStaysUnpaid() {
        FragmentSetting f = open();
        f.mLayoutNgu.performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade_now).performClick();
        // The billing service cannot be reached here, so the upgrade button only shows a toast and
        // premium stays off.
        assertEquals(app.getString(R.string.billing_service_not_available), ShadowToast.getTextOfLatestToast());
        assertFalse(PremiumChecker.isPremium());
    }

    @Test
    public void everyFourthOpeningPromptsForPremium() {
        // Starting from a stored count of 2, the first open shows no dialog. The second shows the
        // upgrade prompt and leaves the count at 0.
        settings.setLaunchCount(2);
        open();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        open();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade_now) != null);
        assertEquals(0, settings.getLaunchCount());
    }

    @Test
    public void reopeningShowsTheSavedValues() {
        // Overlay permission lets double tap and float switch on without permission screens.
        ShadowSettings.setCanDrawOverlays(true);
        FragmentSetting f = open();
        f.mLayoutActive.performClick();
        f.mLayoutDoubleTap.performClick();
        f.arrView.get(0).performClick();
        f.arrView.get(3).performClick();
        f.arrView.get(8).performClick();

        // A second open builds a new activity, so the checks below see only values read back from
        // storage. Rows never clicked stay unchecked.
        f = open();
        assertTrue(f.mSWActive.isChecked() && f.mSWDoubleTap.isChecked() && f.mSWNotifi.isChecked());
        assertTrue(f.mCheckFB.isChecked() && f.swFloatPro.isChecked());
        assertFalse(f.mSWAuto.isChecked() || f.mCheckBotui.isChecked() || f.swShakePro.isChecked());
    }
}
