/*
 * Fills the About tab once its layout is inflated, with the app name from a string resource and
 * the version name the package manager records for this package.
 */
package com.jalnotia.screenonoffpro.activity.fragment;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.screenonoffpro.R;

import unnamed.BaseFragment;

/**
 * The About tab: the app's name and version.
 */
public class FragmentAbout extends BaseFragment {
    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_about;
    }

    /**
     * BaseFragment.onCreateView calls this after ButterKnife has bound the inflated view, so view
     * is the tab's root.
     */
    @Override
    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.txt_app_name)).setText(R.string.app_name);
        try {
            ((TextView) view.findViewById(R.id.txt_version)).setText(getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
