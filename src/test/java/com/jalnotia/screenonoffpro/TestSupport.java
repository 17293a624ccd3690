package com.jalnotia.screenonoffpro;

import com.facebook.ads.NativeAd;
import com.jalnotia.screenonoffpro.activity.fragment.PremiumChecker;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.DeviceSupport;
import unnamed.FeatureState;
import unnamed.PrefsProvider;
import unnamed.ScreenLockManager;

/**
 * Robolectric keeps static state between tests: each test starts with no ScreenLockManager (it keeps
 * the first context it is given), billing's answer unpaid, ads loading, every flag off and
 * ButterKnife's click debouncing open (a click waits for a main-loop turn that a test may not give).
 */
public abstract class TestSupport {
    @Before
    public void resetProcessState() throws Exception {
        Field instance = ScreenLockManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
        PremiumChecker.setPremium(false);
        NativeAd.loadError = null;
        DeviceSupport.supported = false;
        for (FeatureState.Feature feature : FeatureState.Feature.values()) {
            feature.setEnabled(false);
        }
    }

    protected static void acceptPolicy() {
        PrefsProvider.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("policy_accepted", true).apply();
    }
}
