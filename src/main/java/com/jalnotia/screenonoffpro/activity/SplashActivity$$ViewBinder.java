/*
 * Binds the splash screen's two buttons and routes their clicks to the activity: start calls
 * doStartMain and policy calls doPolicy. The same looked-up view is stored in the field and given
 * the listener.
 */
package com.jalnotia.screenonoffpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnotia.screenonoffpro.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'doStartMain'");
    target.mBtnStart = finder.castView(view, R.id.btn_start, "field 'mBtnStart'");
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap does not run doStartMain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doStartMain();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_policy, "field 'mBtnPolicy' and method 'doPolicy'");
    target.mBtnPolicy = finder.castView(view, R.id.btn_policy, "field 'mBtnPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doPolicy();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtnStart = null;
    target.mBtnPolicy = null;
  }
}
