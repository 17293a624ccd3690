/*
 * Supplies R.layout.activity_policy through getLayout() as this screen's layout and fills in
 * nothing else.
 */
package com.jalnotia.screenonoffpro.activity;

import com.jalnotia.screenonoffpro.R;

import unnamed.BaseActivity;

/**
 * Shows the policy text.
 */
public class PolicyActivity extends BaseActivity {
    @Override
    protected Object getLayout() {
        return R.layout.activity_policy;
    }
}
