/*
 * Fills the eight view fields of a native ad row holder by id from the row view, and clears them
 * all on unbind. Every lookup is required, so the row layout must contain all eight ids or binding
 * fails. Each field except adviewMedia is also cast to its declared widget type.
 */
package com.jalnotia.screenonoffpro.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotia.screenonoffpro.R;
import com.facebook.ads.MediaView;

public class AdAdapter$AdViewHolder$$ViewBinder<T extends AdAdapter.AdViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mMediaView = finder.castView(finder.findRequiredView(source, R.id.native_ad_media, "field 'mMediaView'"), R.id.native_ad_media, "field 'mMediaView'");
    // No cast is needed because the field is a plain View, which the adapter only shows or hides.
    target.adviewMedia = finder.findRequiredView(source, R.id.adview_media, "field 'adviewMedia'");
    target.adchoiceView1 = finder.castView(finder.findRequiredView(source, R.id.ad_choices_container, "field 'adchoiceView1'"), R.id.ad_choices_container, "field 'adchoiceView1'");
    target.adchoiceView2 = finder.castView(finder.findRequiredView(source, R.id.ad_choices_container2, "field 'adchoiceView2'"), R.id.ad_choices_container2, "field 'adchoiceView2'");
    target.mIcon = finder.castView(finder.findRequiredView(source, R.id.native_ad_icon, "field 'mIcon'"), R.id.native_ad_icon, "field 'mIcon'");
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.native_ad_title, "field 'mTitle'"), R.id.native_ad_title, "field 'mTitle'");
    target.mBody = finder.castView(finder.findRequiredView(source, R.id.native_ad_body, "field 'mBody'"), R.id.native_ad_body, "field 'mBody'");
    target.mButton = finder.castView(finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mButton'"), R.id.native_ad_call_to_action, "field 'mButton'");
  }

  /**
   * Drops each view reference so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.mMediaView = null;
    target.adviewMedia = null;
    target.adchoiceView1 = null;
    target.adchoiceView2 = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mBody = null;
    target.mButton = null;
  }
}
