/*
 * Shows a splash screen that asks the user to accept the policy before continuing. On first run
 * the start and policy buttons stay visible, and start records acceptance and opens the main
 * screen. Once the policy is accepted, later launches hide both buttons and open the main screen
 * after a two-second delay.
 */
package com.jalnotia.screenonoffpro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalnotia.screenonoffpro.R;

import unnamed.PolicyManager;
import unnamed.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.btn_start)
    TextView mBtnStart;
    @Bind(R.id.btn_policy)
    TextView mBtnPolicy;

    private PolicyManager policyManager;

    @Override
    protected void initData() {
    }

    @Override
    protected Object getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        policyManager = PolicyManager.getInstance(this);
        // Policy already accepted: skip the buttons and continue automatically
        if (policyManager.isPolicyAccepted()){
            mBtnPolicy.setVisibility(View.GONE);
            mBtnStart.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may close during the 2000 ms delay; this check stops the main
                    // screen from starting after that.
                    if (!isFinishing()) openMain();
                }
            }, 2000);
        }


        mBtnPolicy.setText(Html.fromHtml(getString(R.string.policy_sum)));

    }

    private void openMain() {
        startActivity(new Intent(SplashActivity.this,
                MainActivityFragment.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Finishing removes the splash from the back stack, so pressing back on the main screen
        // does not return here.
        finish();
    }

    @OnClick(R.id.btn_start)
    void doStartMain() {
        // Saved before opening, so the next launch takes the automatic path.
        policyManager.setPolicyAccepted(true);
        openMain();
    }

    @OnClick(R.id.btn_policy)
    void doPolicy() {
        startActivity(new Intent(this, PolicyActivity.class));
    }
}
