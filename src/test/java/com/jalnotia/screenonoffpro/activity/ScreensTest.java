/*
 * Robolectric tests of the app's screens. Each builds a real activity with setup() and drives it
 * through its views and the main looper. They cover the splash screen on first and later starts,
 * the policy text, the order of BaseActivity's hooks, the main screen's tabs and pager kept in
 * step, the smaller main screen when "restricted" is set, and the about page. TestSupport's reset
 * runs before each test.
 */
package com.jalnotia.screenonoffpro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.screenonoffpro.R;
import com.jalnotia.screenonoffpro.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.BaseActivity;
import unnamed.PolicyManager;
import unnamed.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends TestSupport {

    @Test
    public void firstStartShowsStartAndPolicyAndStartAcceptsThePolicy() {
        // No acceptPolicy call here, so the splash finds the policy not accepted and shows both
        // buttons.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.mBtnStart.getVisibility());
        // The button's text is policy_sum parsed as HTML, so the comparison uses the text with
        // markup removed.
        assertEquals(Html.fromHtml(splash.getString(R.string.policy_sum)).toString(), splash.mBtnPolicy.getText().toString());

        // TestSupport reopens the click debouncing, so this click reaches the listener right away,
        // without a looper turn.
        splash.mBtnStart.performClick();

        assertTrue(PolicyManager.getInstance(RuntimeEnvironment.getApplication()).isPolicyAccepted());
        // getNextStartedActivity returns the intent that the shadow recorded. One click must
        // accept the policy, start MainActivityFragment and finish the splash.
        assertEquals(MainActivityFragment.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void policyButtonOpensThePolicyText() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.mBtnPolicy.performClick();
        // Only the intent is checked, because under Robolectric starting an activity records it
        // without creating it. PolicyActivity is therefore built separately.
        assertEquals(PolicyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // textOf joins the text of every TextView under the content root, so the policy string may
        // sit in any child.
        assertTrue(textOf(policy.findViewById(android.R.id.content)).contains(policy.getString(R.string.policy)));
    }

    @Test
    public void laterStartHidesTheButtonsAndOpensTheMainScreenAfterTwoSeconds() {
        // Once the policy is accepted, the splash hides both buttons and schedules the main
        // screen.
        acceptPolicy();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.mBtnStart.getVisibility());
        assertEquals(View.GONE, splash.mBtnPolicy.getVisibility());

        // Idling 1900 ms runs only tasks due by then, and nothing has started. Another 100 ms
        // reaches 2000 ms and the delayed start runs, so the delay lies in (1900, 2000] ms.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivityFragment.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Records each BaseActivity hook with a check: that settings is set in initData and that the
     * content view exists in initViews. The class is public and static so Robolectric can create
     * it by reflection.
     */
    public static class HookProbe extends BaseActivity {
        List<String> calls = new ArrayList<>();

        @Override
        protected Object getLayout() {
            // getLayout returns Object; here it is a layout id, reusing the policy layout so the
            // test can see the layout was applied.
            return R.layout.activity_policy;
        }

        @Override
        protected void initData() {
            calls.add("initData " + (settings != null));
        }

        @Override
        protected void initViews() {
            calls.add("initViews " + (findViewById(android.R.id.content) != null));
        }

        @Override
        protected void afterCreate() {
            calls.add("afterCreate");
        }
    }

    @Test
    public void baseActivitySetsTheLayoutThenRunsItsHooksInOrder() {
        HookProbe probe = Robolectric.buildActivity(HookProbe.class).setup().get();
        // The expected string means initData saw settings assigned, initViews ran with the content
        // view set, and afterCreate ran last.
        assertEquals("[initData true, initViews true, afterCreate]", probe.calls.toString());
        assertTrue(textOf(probe.findViewById(android.R.id.content)).contains(probe.getString(R.string.policy)));
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivityFragment main = Robolectric.buildActivity(MainActivityFragment.class).setup().get();
        ViewGroup tabs = main.commonTabLayout;
        // The default screen has three tabs and three pages, and tab 0 starts selected with its
        // pressed icon.
        assertEquals(3, tabs.getChildCount());
        assertEquals(3, main.mViewPager.getAdapter().getCount());
        assertIcon(R.drawable.home_page_ic_setting_pressed, tabs.getChildAt(0));

        // A tab click must move the pager to page 2 and swap icons: tab 2 pressed, tab 0 normal.
        tabs.getChildAt(2).performClick();
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertIcon(R.drawable.home_page_ic_about_pressed, tabs.getChildAt(2));
        assertIcon(R.drawable.home_page_ic_setting_normal, tabs.getChildAt(0));

        // The other direction: changing the pager's page must update the tab strip.
        main.mViewPager.setCurrentItem(1);
        assertIcon(R.drawable.home_page_ic_discover_pressed, tabs.getChildAt(1));
        assertIcon(R.drawable.home_page_ic_about_normal, tabs.getChildAt(2));
    }

    @Test
    public void restrictedMainScreenHasSettingsAndAboutOnly() {
        // The flag is written before the activity is built, because the screen reads it at
        // creation. With two tabs, about sits at index 1.
        PrefsProvider.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("restricted", true).apply();
        MainActivityFragment main = Robolectric.buildActivity(MainActivityFragment.class).setup().get();
        assertEquals(2, main.commonTabLayout.getChildCount());
        assertEquals(2, main.mViewPager.getAdapter().getCount());
        main.commonTabLayout.getChildAt(1).performClick();
        assertIcon(R.drawable.home_page_ic_about_pressed, main.commonTabLayout.getChildAt(1));
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        MainActivityFragment main = Robolectric.buildActivity(MainActivityFragment.class).setup().get();
        main.mViewPager.setCurrentItem(2);
        // Idling lets the pager finish its pending fragment work so page 2 has a view; index 2 of
        // getFragments() is taken to be the about page.
        ShadowLooper.idleMainLooper();
        View about = main.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals(main.getString(R.string.app_name), ((TextView) about.findViewById(R.id.txt_app_name)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
    }

    private static void assertIcon(int drawable, View tab) {
        // The drawable shadow gives the resource id the drawable was made from, so icons are
        // compared by id, not by pixels. Each tab child is expected to be an ImageView.
        assertEquals(drawable, shadowOf(((ImageView) tab).getDrawable()).getCreatedFromResId());
    }

    private static String textOf(View view) {
        // A TextView yields its text, a ViewGroup the joined text of its children in order, and
        // any other view "".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
