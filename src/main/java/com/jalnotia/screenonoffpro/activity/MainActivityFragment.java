/*
 * Builds a tabbed home screen in which a row of icon tabs and a swipeable pager always show the
 * same page. onCreate fills two parallel lists, with one tab entry and one page per index. It
 * picks three pages (setting, discover, about) or, when restricted, two (setting, about). The
 * pager adapter reads the page list, and setupTabs then adds two listeners that keep tab and page
 * in step both ways, so a tap moves the pager and a swipe moves the highlighted tab.
 */
package com.jalnotia.screenonoffpro.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.jalnotia.screenonoffpro.R;
import com.jalnotia.screenonoffpro.activity.fragment.FragmentAbout;
import com.jalnotia.screenonoffpro.activity.fragment.FragmentDiscover;
import com.jalnotia.screenonoffpro.activity.fragment.FragmentSetting;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import unnamed.IconTabItem;
import unnamed.BaseActivity;

public class MainActivityFragment extends BaseActivity {


    @Bind(R.id.tabLayout)
    CommonTabLayout commonTabLayout;


    @Bind(R.id.viewPager)
    ViewPager mViewPager;


    private String[] titles = {"", "", ""};

    /**
     * Unselected icons, indexed to match the pages added in onCreate; pressedIcons must keep the
     * same length and order.
     */
    private int[] normalIcons = {
            R.drawable.home_page_ic_setting_normal,

            R.drawable.home_page_ic_discover_normal,

            R.drawable.home_page_ic_about_normal
    };


    private int[] pressedIcons = {
            R.drawable.home_page_ic_setting_pressed,

            R.drawable.home_page_ic_discover_pressed,

            R.drawable.home_page_ic_about_pressed
    };


    /**
     * Icon pairs for the restricted case, where the discover page is left out, so index 1 here is
     * the about page.
     */
    private int[] normalIconsNoDiscover = {
            R.drawable.home_page_ic_setting_normal,
            R.drawable.home_page_ic_about_normal
    };


    private int[] pressedIconsNoDiscover = {
            R.drawable.home_page_ic_setting_pressed,
            R.drawable.home_page_ic_about_pressed
    };

    /**
     * Filled in the same loop iteration as tabItems, so tab i opens page i; the adapter reads this
     * list directly.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();


    /**
     * Must run after the adapter is set and both lists are filled, because the tab layout takes
     * its entries from tabItems here.
     */
    private void setupTabs() {
        commonTabLayout.setTabData(this.tabItems);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {


            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page, which is the settings page in both layouts.
        mViewPager.setCurrentItem(0);
    }


    @Override
    protected void afterCreate() {
        super.afterCreate();
        setupExtras();
    }

    @Override
    protected Object getLayout() {
        return getLayoutId();
    }


    @Override
    protected void initData() {

    }


    protected Integer getLayoutId() {
        return R.layout.main_activity_fragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // Read before the lists are built because it decides whether two or three tabs exist.
      restricted = settings.isRestricted();

        // The discover tab is only shown when not restricted
        if (!restricted){
            // The switch on i maps each icon index to its page; an index outside 0 to 2 would add
            // a tab with no page and break the index match.
            for (int i = 0; i < normalIcons.length; i++) {
                tabItems.add(new IconTabItem(pressedIcons[i],
                        normalIcons[i]));
                switch (i) {
                    case 0:
                        fragments.add(new FragmentSetting());
                        break;
                    case 1:
                        fragments.add(new FragmentDiscover());
                        break;
                    case 2:
                        fragments.add(new FragmentAbout());
                        break;
                }
            }
        }else {
            for (int i = 0; i < normalIconsNoDiscover.length; i++) {
                tabItems.add(new IconTabItem(pressedIconsNoDiscover[i],
                        normalIconsNoDiscover[i]));
                switch (i) {
                    case 0:
                        fragments.add(new FragmentSetting());
                        break;
                    case 1:
                        fragments.add(new FragmentAbout());
                        break;
                }
            }
        }




        // mViewPager must already be bound here, after super.onCreate. The adapter is installed
        // before setupTabs so the pager has pages when its current item is set.
        mViewPager.setAdapter(new MainPagerAdapter(this.getSupportFragmentManager()));
        setupTabs();

    }

    /**
     * Serves the prebuilt fragment instances from the outer list, so its count is 3 or 2 depending
     * on the restricted flag, and it supplies no page titles.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }


    }


}
