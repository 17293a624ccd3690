/*
 * Looks up the tab strip and the pager by id in the given source and assigns them to the
 * activity's fields. Each lookup fails at once if the view is missing or is of the wrong type.
 */
package com.jalnotia.screenonoffpro.activity;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.jalnotia.screenonoffpro.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivityFragment$$ViewBinder<T extends MainActivityFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.commonTabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'commonTabLayout'"), R.id.tabLayout, "field 'commonTabLayout'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    }

    /**
     * Clears both view references so the activity no longer refers to its views.
     */
    @Override public void unbind(T target) {
        target.commonTabLayout = null;
        target.mViewPager = null;
    }
}
