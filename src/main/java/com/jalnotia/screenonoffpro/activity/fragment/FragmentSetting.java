/*
 * Runs a settings screen that ties switches, checkboxes and tappable rows to stored preferences
 * and sends commands to ChatHeadService, LockService and SensorMonitorService. initViews gets the
 * shared helpers, then refreshAll loads each stored flag onto its control, attaches this fragment
 * as the listener, and syncs FeatureState flags and the rows that depend on them. Tapping a row
 * toggles its switch. Each switch change goes through onCheckedChanged to a setter that saves the
 * flag and sends a service command as an int "serviceaction" extra. The premium field gates the
 * sleep feature, and a purchase reloads the whole screen.
 */
package com.jalnotia.screenonoffpro.activity.fragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;

import com.jalnotia.screenonoffpro.R;
import com.jalnotia.screenonoffpro.service.ChatHeadService;
import com.jalnotia.screenonoffpro.service.LockService;
import com.jalnotia.screenonoffpro.service.SensorMonitorService;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import unnamed.TimeOutDialog;
import unnamed.PremiumDialog;
import unnamed.PermissionManager;
import unnamed.FeatureState;
import unnamed.PrefsProvider;
import unnamed.DeviceSupport;
import unnamed.DoubleTapOnPrefs;
import unnamed.AppSettings;
import unnamed.TimeUtils;
import unnamed.BaseFragment;
import unnamed.BlockAppDialog;

/**
 * Serves as both the click listener and the checked-change listener for every bound view, choosing
 * the action by view id in onClick and onCheckedChanged.
 */
public class FragmentSetting extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Labels from R.array.sensitivity_settings, indexed by the stored sensitivity; the selection
     * dialog uses the same array, so a chosen position maps straight to its label.
     */
    private String[] sensitivityLabels;
    @Bind(R.id.img_ngu)
    ImageView imgNgu;
    @Bind(R.id.iv_sleep_premium)
    ImageView imgPrenium;
    /**
     * Rows that only need a click listener; registerListeners attaches this fragment to each one
     * and onClick handles them by id.
     */
    @Bind({
            R.id.layout_prefNotifi_iap,
            R.id.layout_horzitor_iap,
            R.id.layout_prefBlock,
            R.id.layout_block_iap,
            R.id.layout_prefPocket_iap,
            R.id.layout_prefTimeOut_iap,
            R.id.layout_prefTimeOutUnlock_iap,
            R.id.layout_sensitivity_settings,
            R.id.view_float_iap})
    List<View> arrView;
    @Bind(R.id.check_fb)
    CheckBox mCheckFB;
    @Bind(R.id.check_prefPocket)
    CheckBox mCheckBotui;
    @Bind(R.id.layout_double_tap_iap)
    RelativeLayout mLayoutDoubleTap;
    @Bind(R.id.layout_double_tap_on_iap)
    RelativeLayout mLayoutDoubleTapOn;
    @Bind(R.id.layout_active_iap)
    RelativeLayout mLayoutActive;
    @Bind(R.id.layout_prefAutoOn_iap)
    RelativeLayout mLayoutAuto;
    @Bind(R.id.layout_prefCharging_iap)
    RelativeLayout mLayoutSacdien;
    @Bind(R.id.layout_sleep_iap)
    RelativeLayout mLayoutNgu;
    @Bind(R.id.layout_start_sleep_iap)
    RelativeLayout mLayoutStartNgu;
    @Bind(R.id.layout_end_sleep_iap)
    RelativeLayout mLayoutEndNgu;
    @Bind(R.id.swbtn_active)
    SwitchButton mSWActive;


    @Bind(R.id.swbtn_prefAutoOn)
    SwitchButton mSWAuto;
    @Bind(R.id.swbtn_double)
    SwitchButton mSWDoubleTap;

    @Bind(R.id.swbtn_double_on)
    SwitchButton mSWDoubleTapOn;

    @Bind(R.id.swbtn_prefCharging)
    SwitchButton mSWSacdien;
    @Bind(R.id.swbtn_sleep)
    SwitchButton mSWNgu;
    @Bind(R.id.swbtn_prefNotifi)
    SwitchButton mSWNotifi;
    @Bind(R.id.swbtn_prefMhNgang)
    SwitchButton mSWNgang;
    @Bind(R.id.txt_start_ngu_su)
    TextView mTxtStartNgu;
    @Bind(R.id.txt_end_ngu_su)
    TextView mTxtEndNgu;
    @Bind(R.id.sb_float_button)
    SwitchButton swFloatPro;
    @Bind(R.id.sb_shake)
    SwitchButton swShakePro;
    /**
     * Dimmed to half opacity together with imgNgu for non-premium users.
     */
    @Bind({
            R.id.txt_ngu,
            R.id.txt_active_tit1,
    })
    List<TextView> textView;
    private AppSettings settings;
    @Bind(R.id.txt_timeout)
    TextView timeLock;
    @Bind(R.id.txt_timeoutUnlock)
    TextView timeUnLock;
    @Bind(R.id.tv_shake_content)
    TextView tvShakeContent;
    private DoubleTapOnPrefs doubleTapOnPrefs;
    private PermissionManager permissionManager;
    /**
     * Holds the "active" and "double_tap" flags, which this fragment reads and writes directly
     * instead of through settings.
     */
    private SharedPreferences preferences;

    /**
     * Delivers a named command to ChatHeadService through startService; the float and shake
     * setters use it when the other feature keeps the service running, so only one part is
     * stopped.
     */
    private void startChatHeadAction(String action) {
        getContext().startService(new Intent(getContext(), ChatHeadService.class).setAction(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The sleep start and end rows are enabled and shown only while sleep mode is on; GONE takes
     * them out of the layout instead of leaving a gap.
     */
    private void setSleepLayoutsEnabled(boolean enable) {
        mLayoutStartNgu.setEnabled(enable);
        mLayoutEndNgu.setEnabled(enable);
        if (!enable) {
            mLayoutStartNgu.setVisibility(View.GONE);
            mLayoutEndNgu.setVisibility(View.GONE);
        } else {
            mLayoutStartNgu.setVisibility(View.VISIBLE);
            mLayoutEndNgu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the charging state: true disables the auto-on and active switches and their rows,
     * false re-enables them, so those can't be changed while charging mode is on.
     */
    private void setAutoLayoutsEnabled(boolean enable) {
        mSWAuto.setEnabled(!enable);
        mLayoutAuto.setEnabled(!enable);
        mSWActive.setEnabled(!enable);
        mLayoutActive.setEnabled(!enable);
    }

    /**
     * The double-tap switches and rows follow the active switch and are usable only while it is
     * checked.
     */
    private void setDoubleTapLayoutsEnabled(boolean isEnabled) {
        mSWDoubleTap.setEnabled(isEnabled);
        mLayoutDoubleTap.setEnabled(isEnabled);
        mSWDoubleTapOn.setEnabled(isEnabled);
        mLayoutDoubleTapOn.setEnabled(isEnabled);
    }

    /**
     * Order matters: the switches are set from stored values before this fragment becomes their
     * listener, so the first call from initViews restores state without firing any setter or
     * service command; applyServiceStates then reads the switches just loaded.
     */
    private void refreshAll() {
        loadSwitchStates();
        registerListeners();
        applyServiceStates();
    }

    // Queries both permissions but takes no further action.
    private void checkOverlayPermission(boolean isPremium) {
        if (permissionManager.hasOverlayPermission() && permissionManager.hasAdminPermission() && !isPremium) {
        }
    }

    /**
     * Pushes the loaded switch states into the FeatureState flags and the dependent row enable
     * states, then stops ChatHeadService when neither float nor shake is stored as on.
     */
    private void applyServiceStates() {
        FeatureState.Feature.DOUBLE_TAP.setEnabled(mSWDoubleTap.isChecked());
        FeatureState.Feature.DOUBLE_TAP_ON.setEnabled(mSWDoubleTapOn.isChecked());
        FeatureState.Feature.AUTO_SCREEN.setEnabled(mSWAuto.isChecked());
        FeatureState.Feature.AUTO_HOME.setEnabled(mSWSacdien.isChecked());
        FeatureState.Feature.SLEEP_TIME.setEnabled(mSWNgu.isChecked());
        setDoubleTapLayoutsEnabled(mSWActive.isChecked());
        setAutoLayoutsEnabled(mSWSacdien.isChecked());
        setSleepLayoutsEnabled(mSWNgu.isChecked());
        // Shows the label at the stored sensitivity index, e.g. a stored 1 shows the second entry
        // of the array.
        tvShakeContent.setText(sensitivityLabels[settings.getSensitivity()]);
        if (!settings.isFloatEnabled() && !settings.isShakeEnabled()) {
            getContext().stopService(new Intent(getContext(), ChatHeadService.class));
        }
    }

    /**
     * Opens a 24-hour picker preset from the stored start or end time, split into hour and minute
     * by TimeUtils.
     */
    private void showTimePicker(boolean isStartNgu) {
        int hours;
        int minutes;
        if (isStartNgu) {
            hours = TimeUtils.getHour(settings.getSleepStartTime());
            minutes = TimeUtils.getMinute(settings.getSleepStartTime());
        } else {
            hours = TimeUtils.getHour(settings.getSleepEndTime());
            minutes = TimeUtils.getMinute(settings.getSleepEndTime());
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Saved without zero padding: 7 h 5 min becomes "7:5", and the same string goes
                // into the label.
                String time = hourOfDay + ":" + minute;
                if (isStartNgu) {
                    settings.setSleepStartTime(time);
                    mTxtStartNgu.setText(time);
                } else {
                    settings.setSleepEndTime(time);
                    mTxtEndNgu.setText(time);
                }
                // With sleep mode already on, both services are sent code 9 again after the
                // change; with it off only the stored time and label change.
                if (settings.isSleepEnabled()) {
                    startSensorMonitor();
                    startLockService();
                }
            }
        }, hours, minutes, true);
        timePickerDialog.setTitle(getString(R.string.select_time));
        timePickerDialog.show();
    }

    /**
     * Copies every stored flag onto its switch or checkbox, then applies the premium layout, the
     * timeout labels and the launch counter.
     */
    private void loadSwitchStates() {
        mSWDoubleTap.setChecked(preferences.getBoolean("double_tap", false));
        mSWDoubleTapOn.setChecked(doubleTapOnPrefs.isEnabled());
        mSWActive.setChecked(preferences.getBoolean("active", false));
        mSWAuto.setChecked(settings.isAutoOnEnabled());
        mSWSacdien.setChecked(settings.isChargingEnabled());
        mSWNotifi.setChecked(settings.isNotifiEnabled());

        mSWNgang.setChecked(settings.isHorizontalEnabled());
        mSWNgu.setChecked(settings.isSleepEnabled());
        mTxtStartNgu.setText(settings.getSleepStartTime());
        mTxtEndNgu.setText(settings.getSleepEndTime());
        mCheckFB.setChecked(settings.isFbBlockEnabled());
        mCheckBotui.setChecked(settings.isPocketEnabled());
        swFloatPro.setChecked(settings.isFloatEnabled());
        swShakePro.setChecked(settings.isShakeEnabled());


        // Without premium the sleep switch is hidden, a premium badge is shown, the time rows are
        // removed and the sleep labels and icon are dimmed; registerListeners also gives the sleep
        // switch no listener in that case.
        if (premium) {
            mSWNgu.setVisibility(View.VISIBLE);
            imgPrenium.setVisibility(View.INVISIBLE);
            mLayoutStartNgu.setVisibility(View.VISIBLE);
            mLayoutEndNgu.setVisibility(View.VISIBLE);
        } else {
            mSWNgu.setVisibility(View.INVISIBLE);
            imgPrenium.setVisibility(View.VISIBLE);
            mLayoutStartNgu.setVisibility(View.GONE);
            mLayoutEndNgu.setVisibility(View.GONE);
            for (TextView v : textView) {
                v.setAlpha(0.5f);
            }
            imgNgu.setAlpha(0.5f);
        }
        updateTimeLabels();
        // Launch counter: a stored value of 4 or less is incremented and saved. For a non-premium
        // user a stored 3 becomes 4, which shows PremiumDialog and resets the counter to 0, so the
        // dialog appears on every fourth load. A stored value above 4 is neither incremented nor
        // shows the dialog.
        int count = settings.getLaunchCount();
        if (count <= 4) {
            count++;
            settings.setLaunchCount(count);
        }
        if (count == 4 && !premium) {
            new PremiumDialog(getContext()).showDialog(true);
            settings.setLaunchCount(0);
        }
    }

    /**
     * Saves the float flag even when overlay permission is missing, after asking for it.
     * Permission is checked again. If float is off or still not permitted, the whole
     * ChatHeadService stops when shake is also off; otherwise only action_stop_floating is sent.
     * Float on with permission sends action_start_float.
     */
    private void setFloatEnabled(boolean floatenable) {
        if (!permissionManager.hasOverlayPermission()) {
            permissionManager.requestOverlayPermission(getActivity());
        }
        settings.setFloatEnabled(floatenable);
        if (!floatenable || !permissionManager.hasOverlayPermission()) {
            if (!settings.isShakeEnabled()) {
                getContext().stopService(new Intent(getContext(), ChatHeadService.class));
            } else {
                startChatHeadAction("action_stop_floating");
            }
        } else {
            startChatHeadAction("action_start_float");
        }
    }

    /**
     * Attaches this fragment to every switch, checkbox and row; the sleep switch gets a listener
     * only for premium users, so for others its changes trigger nothing here.
     */
    private void registerListeners() {
        mSWActive.setOnCheckedChangeListener(this);
        mSWDoubleTap.setOnCheckedChangeListener(this);
        mSWDoubleTapOn.setOnCheckedChangeListener(this);
        mSWAuto.setOnCheckedChangeListener(this);
        mSWSacdien.setOnCheckedChangeListener(this);
        mSWNotifi.setOnCheckedChangeListener(this);
        mSWNgang.setOnCheckedChangeListener(this);
        swFloatPro.setOnCheckedChangeListener(this);
        swShakePro.setOnCheckedChangeListener(this);
        if (premium) {
            mSWNgu.setOnCheckedChangeListener(this);
        }
        mCheckFB.setOnCheckedChangeListener(this);
        mCheckBotui.setOnCheckedChangeListener(this);

        mLayoutActive.setOnClickListener(this);
        mLayoutDoubleTap.setOnClickListener(this);
        mLayoutDoubleTapOn.setOnClickListener(this);
        mLayoutAuto.setOnClickListener(this);
        mLayoutSacdien.setOnClickListener(this);
        mLayoutNgu.setOnClickListener(this);
        mLayoutStartNgu.setOnClickListener(this);
        mLayoutEndNgu.setOnClickListener(this);
        for (View v : arrView) {
            v.setOnClickListener(this);
        }
    }

    /**
     * Mirrors setFloatEnabled for shake: the start action is sent only when shake is on and
     * permission is granted. Otherwise the service stops if float is also off, or only the shake
     * part stops when float stays on.
     */
    private void setShakeEnabled(boolean shakeenable) {
        if (!permissionManager.hasOverlayPermission()) {
            permissionManager.requestOverlayPermission(getActivity());
        }
        settings.setShakeEnabled(shakeenable);
        if (shakeenable && permissionManager.hasOverlayPermission()) {
            startChatHeadAction("action_start_shake");
        } else if (!settings.isFloatEnabled()) {
            getContext().stopService(new Intent(getContext(), ChatHeadService.class));
        } else {
            startChatHeadAction("action_stop_shake");
        }
    }

    /**
     * Sends code 9 to SensorMonitorService through startService; stopSensorMonitor below sends 10
     * to the same service the same way, so both arrive as start commands.
     */
    private void startSensorMonitor() {
        Intent i = new Intent(getContext(), SensorMonitorService.class);
        i.putExtra("serviceaction", 9);
        getContext().startService(i);
    }

    /**
     * Turning pocket mode on also forces auto-on: checking mSWAuto fires onCheckedChanged, which
     * runs setAutoOnEnabled(true) before the flag is saved here again. Turning pocket mode off
     * leaves auto-on as it is.
     */
    private void setPocketEnabled(boolean isChecked) {
        settings.setPocketEnabled(isChecked);
        if (!settings.isAutoOnEnabled() && isChecked) {
            mSWAuto.setChecked(true);
            settings.setAutoOnEnabled(true);
        }
    }

    private void stopSensorMonitor() {
        Intent i = new Intent(getContext(), SensorMonitorService.class);
        i.putExtra("serviceaction", 10);
        getContext().startService(i);
    }

    private void setFbBlockEnabled(boolean isChecked) {
        settings.setFbBlockEnabled(isChecked);
    }

    /**
     * Same pattern as the sensor commands, aimed at LockService: 9 here and 10 in stopLockService.
     */
    private void startLockService() {
        Intent i = new Intent(getContext(), LockService.class);
        i.putExtra("serviceaction", 9);
        getContext().startService(i);
    }

    /**
     * Sleep changes reach SensorMonitorService only while auto-on is on, and LockService only
     * while the "active" flag is set; with both off only the flag and the time rows change.
     */
    private void setSleepEnabled(boolean isChecked) {
        setSleepLayoutsEnabled(isChecked);
        settings.setSleepEnabled(isChecked);
        if (settings.isAutoOnEnabled()) {
            if (isChecked) {
                startSensorMonitor();
            } else {
                // On disable, code 10 is followed by code 0 with servicetype "setting", the same
                // pair setAutoOnEnabled sends when auto-on is turned off.
                stopSensorMonitor();
                Intent i = new Intent(getContext(), SensorMonitorService.class);
                i.putExtra("serviceaction", 0);
                i.putExtra("servicetype", "setting");
                getContext().startService(i);
            }
        }
        if (preferences.getBoolean("active", false)) {
            if (isChecked) {
                startLockService();
            } else {
                stopLockService();
            }
        }
    }

    private void stopLockService() {
        Intent i = new Intent(getContext(), LockService.class);
        i.putExtra("serviceaction", 10);
        getContext().startService(i);
    }

    /**
     * Saves the flag, then sends code 4 to SensorMonitorService whatever the new value is;
     * setNotifiEnabled does the same with code 7.
     */
    private void setHorizontalEnabled(boolean isChecked) {
        settings.setHorizontalEnabled(isChecked);
        Intent i = new Intent(getContext(), SensorMonitorService.class);
        i.putExtra("serviceaction", 4);
        getContext().startService(i);
    }

    /**
     * Asks for device admin first, with a message, then for overlay permission; each request is
     * skipped when already granted.
     */
    private void requestPermissions() {
        if (!permissionManager.hasAdminPermission()) {
            showMessage(getResources().getString(R.string.enable_permisson));
            permissionManager.requestAdminPermission();
        }
        if (!permissionManager.hasOverlayPermission()) {
            permissionManager.requestOverlayPermission(getActivity());
        }
    }

    private void setNotifiEnabled(boolean isChecked) {
        settings.setNotifiEnabled(isChecked);

        Intent i = new Intent(getContext(), SensorMonitorService.class);
        i.putExtra("serviceaction", 7);
        getContext().startService(i);
    }

    /**
     * Charging mode is refused while auto-on or the "active" flag is on: a message is shown and
     * the switch is reset. That reset re-enters onCheckedChanged with false, which takes the else
     * branch, re-enables the auto rows and stores false. When charging mode is accepted, enabling
     * it also requests permissions.
     */
    private void setChargingEnabled(boolean isChecked) {
        boolean active = preferences.getBoolean("active", false);
        if (isChecked && (settings.isAutoOnEnabled() || active)) {
            showMessage(getString(R.string.double_tap));
            mSWSacdien.setChecked(false);
        } else {
            setAutoLayoutsEnabled(isChecked);
            settings.setChargingEnabled(isChecked);
            if (isChecked) {
                requestPermissions();
            }
        }
    }

    /**
     * Code 10 is sent when auto-on is turned off and code 9 when it is turned on with sleep mode
     * on; either way, code 0 with servicetype "setting" follows.
     */
    private void setAutoOnEnabled(boolean isChecked) {
        settings.setAutoOnEnabled(isChecked);
        if (!isChecked) {
            stopSensorMonitor();
        } else if (settings.isSleepEnabled()) {
            startSensorMonitor();
        }
        Intent i = new Intent(getContext(), SensorMonitorService.class);
        i.putExtra("serviceaction", 0);
        i.putExtra("servicetype", "setting");
        getContext().startService(i);
    }

    /**
     * Updates the in-memory FeatureState flag and the "double_tap" preference together; apply
     * writes the preference in the background.
     */
    private void setDoubleTapEnabled(boolean isChecked) {
        FeatureState.Feature.DOUBLE_TAP.setEnabled(isChecked);
        preferences.edit().putBoolean("double_tap", isChecked).apply();
        if (isChecked) {
            requestPermissions();
        }
    }

    /**
     * Turning screen-on double tap on takes effect only after the dialog. Continue stores the flag
     * and also checks the double-tap switch, which fires setDoubleTapEnabled(true) if it was off.
     * Cancel unchecks the switch, which re-enters this method with false and stores false. Back or
     * an outside touch can't dismiss the dialog.
     */
    private void showDoubleTapOnDialog(boolean isChecked) {
        if (isChecked) {
            new MaterialDialog.Builder(getContext())
                    .title(getString(R.string.screen_on))
                    .content(getString(R.string.screen_on_content))
                    .positiveText(getString(R.string._continue))
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            doubleTapOnPrefs.setEnabled(true);
                            mSWDoubleTapOn.setChecked(true);
                            mSWDoubleTap.setChecked(true);
                        }
                    })
                    .negativeText(getString(R.string._cancel))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            mSWDoubleTapOn.setChecked(false);
                        }
                    }).show();
        } else {
            doubleTapOnPrefs.setEnabled(false);
        }
    }

    /**
     * With the flag off, LockService is stopped outright. With it on, the service is started with
     * no extra, then sent code 9 when sleep mode is on, and overlay permission is requested if
     * missing.
     */
    private void setActiveEnabled(boolean isChecked) {
        setDoubleTapLayoutsEnabled(isChecked);
        preferences.edit().putBoolean("active", isChecked).apply();
        Intent i = new Intent(getContext(), LockService.class);
        if (!isChecked) {
            getContext().stopService(i);
        } else {
            getContext().startService(i);
            if (settings.isSleepEnabled()) {
                startLockService();
            }
            if (!permissionManager.hasOverlayPermission()) {
                permissionManager.requestOverlayPermission(getActivity());
            }
        }
    }

    @Override
    protected Object getLayout() {
        return getLayoutId();
    }

    /**
     * premium is read first because loadSwitchStates and registerListeners branch on it, and every
     * helper is set before refreshAll uses it; overlay permission is requested at the end if still
     * missing.
     */
    @Override
    protected void initViews(View view) {
        premium = PremiumChecker.isPremium();
        DeviceSupport.init(getContext());
        settings = AppSettings.getInstance(getContext());
        sensitivityLabels = getResources().getStringArray(R.array.sensitivity_settings);

        permissionManager = PermissionManager.getInstance(getContext());
        preferences = PrefsProvider.getPreferences(getContext());
        doubleTapOnPrefs = DoubleTapOnPrefs.getInstance(getContext());

        refreshAll();
        if (!permissionManager.hasOverlayPermission()) {
            permissionManager.requestOverlayPermission(getActivity());
        }
    }

    protected Integer getLayoutId() {
        return R.layout.layout_scroll_main_iap;
    }

    /**
     * Also used as the save callback of both TimeOutDialog rows, so both labels refresh after a
     * new timeout is stored.
     */
    public void updateTimeLabels() {
        timeLock.setText(settings.getTimeLockText());
        timeUnLock.setText(settings.getTimeUnlockText());
    }

    /**
     * With request code 100 and RESULT_OK, shows a message, then offers a chooser to view the
     * returned URI as any type; other codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    showMessage(getString(R.string.translate_mail));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(data.getDataString()), "*/*");
                    startActivity(Intent.createChooser(intent, getString(R.string.open_file)));
                }
                break;
        }
    }

    /**
     * Every switch and checkbox change lands here, including changes made in code, so the
     * setChecked calls inside the setters re-enter this method.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.swbtn_prefAutoOn:
                setAutoOnEnabled(isChecked);
                break;
            case R.id.swbtn_prefCharging:
                setChargingEnabled(isChecked);
                break;
            case R.id.swbtn_prefNotifi:
                setNotifiEnabled(isChecked);
                break;
            case R.id.sb_float_button:
                setFloatEnabled(isChecked);
                break;
            case R.id.sb_shake:
                setShakeEnabled(isChecked);
                break;
            case R.id.swbtn_active:
                setActiveEnabled(isChecked);
                break;
            case R.id.swbtn_double:
                setDoubleTapEnabled(isChecked);
                break;
            case R.id.swbtn_double_on:
                // On unsupported devices a message is shown and the switch is reset to unchecked
                // instead of opening the dialog.
                if (DeviceSupport.supported) showDoubleTapOnDialog(isChecked);
                else {
                    showMessage(getString(R.string.not_support));
                    mSWDoubleTapOn.setChecked(false);
                }
                break;
            case R.id.swbtn_sleep:
                setSleepEnabled(isChecked);
                break;
            case R.id.swbtn_prefMhNgang:
                setHorizontalEnabled(isChecked);
                break;
            case R.id.check_prefPocket:
                setPocketEnabled(isChecked);
                break;
            case R.id.check_fb:
                setFbBlockEnabled(isChecked);
                break;
        }

    }

    /**
     * A row tap toggles the matching switch or checkbox, which fires onCheckedChanged, so rows and
     * switches share one path.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_double_tap_iap:
                checkOverlayPermission(premium);
                mSWDoubleTap.setChecked(!mSWDoubleTap.isChecked());
                break;
            case R.id.layout_double_tap_on_iap:
                if (DeviceSupport.supported) {
                    mSWDoubleTapOn.setChecked(!mSWDoubleTapOn.isChecked());
                } else {
                    showMessage(getString(R.string.not_support));
                }
                break;
            case R.id.layout_active_iap:
                mSWActive.setChecked(!mSWActive.isChecked());
                break;
            case R.id.layout_prefNotifi_iap:
                mSWNotifi.setChecked(!mSWNotifi.isChecked());
                break;
            case R.id.layout_prefAutoOn_iap:
                checkOverlayPermission(premium);
                mSWAuto.setChecked(!mSWAuto.isChecked());
                break;
            case R.id.layout_prefCharging_iap:
                checkOverlayPermission(premium);
                mSWSacdien.setChecked(!mSWSacdien.isChecked());
                break;

            case R.id.layout_sleep_iap:
                // Non-premium taps open PremiumDialog instead of toggling the sleep switch.
                if (premium) {
                    mSWNgu.setChecked(!mSWNgu.isChecked());
                } else {
                    new PremiumDialog(getContext()).showDialog(true);
                }
                break;
            case R.id.layout_start_sleep_iap:
                showTimePicker(true);
                break;
            case R.id.layout_end_sleep_iap:
                showTimePicker(false);
                break;
            case R.id.view_float_iap:
                swFloatPro.setChecked(!swFloatPro.isChecked());
                break;
            case R.id.layout_sensitivity_settings: {
                int currentSensitivity = settings.getSensitivity();
                // Preselects the stored index; picking an item stores its position and shows its
                // text, and returning true accepts the choice.
                new MaterialDialog.Builder(getContext())
                        .title(getString(R.string.sensitivity_settings))
                        .items(R.array.sensitivity_settings)
                        .itemsCallbackSingleChoice(currentSensitivity, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                settings.setSensitivity(which);
                                tvShakeContent.setText(text);
                                return true;
                            }
                        })
                        .negativeText(R.string.cancel)
                        .cancelable(true)
                        .show();
                break;
            }
            case R.id.layout_block_iap:
                mCheckFB.setChecked(!mCheckFB.isChecked());
                break;
            case R.id.layout_prefPocket_iap:
                mCheckBotui.setChecked(!mCheckBotui.isChecked());
                break;
            case R.id.layout_horzitor_iap:
                mSWNgang.setChecked(!mSWNgang.isChecked());
                break;
            case R.id.layout_prefBlock:
                new BlockAppDialog(getContext()).showDialog(true);
                break;
            case R.id.layout_prefTimeOut_iap:
                // The two timeout rows differ only in the boolean passed to TimeOutDialog; both
                // refresh the labels through onTimeSaved.
                new TimeOutDialog(getContext(), true) {
                    @Override
                    public void onTimeSaved() {
                        updateTimeLabels();
                    }
                }.showDialog(true);
                break;
            case R.id.layout_prefTimeOutUnlock_iap:
                new TimeOutDialog(getContext(), false) {
                    @Override
                    public void onTimeSaved() {
                        updateTimeLabels();
                    }
                }.showDialog(true);
                break;
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        super.onProductPurchased(productId, details);
        // Reloads the switches, listeners and service states after the base class has handled the
        // purchase.
        refreshAll();

    }
}
