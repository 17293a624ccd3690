/*
 * Binds the views of an AdsActivity's ads layout into its fields and wires the close icon to its
 * close method, using ButterKnife's finder to look the views up in the given source. bind fills
 * img_icon, ads_title, ads_media, ads_body and btn_action; unbind sets the same five fields back
 * to null.
 */
package com.jalnotia.screenonoffpro.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnotia.screenonoffpro.R;

public class AdsActivity$$ViewBinder<T extends AdsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views stops binding instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.img_icon, "field 'img_icon'");
    target.img_icon = finder.castView(view, R.id.img_icon, "field 'img_icon'");
    view = finder.findRequiredView(source, R.id.ads_title, "field 'ads_title'");
    target.ads_title = finder.castView(view, R.id.ads_title, "field 'ads_title'");
    view = finder.findRequiredView(source, R.id.ads_media, "field 'ads_media'");
    target.ads_media = finder.castView(view, R.id.ads_media, "field 'ads_media'");
    view = finder.findRequiredView(source, R.id.ads_body, "field 'ads_body'");
    target.ads_body = finder.castView(view, R.id.ads_body, "field 'ads_body'");
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btn_action'");
    target.btn_action = finder.castView(view, R.id.btn_action, "field 'btn_action'");
    view = finder.findRequiredView(source, R.id.img_close, "method 'close'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a burst of taps on
    // the close icon calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.close(v);
      }
    });
  }

  /**
   * Only the five fields are cleared; the click listener set in bind stays on the close view.
   */
  @Override public void unbind(T target) {
    target.img_icon = null;
    target.ads_title = null;
    target.ads_media = null;
    target.ads_body = null;
    target.btn_action = null;
  }
}
