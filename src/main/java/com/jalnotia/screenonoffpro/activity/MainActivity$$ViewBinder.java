/*
 * Binds the views of a MainActivity layout to fields on the activity, and later clears them. bind
 * looks up each view by resource ID in source through the ButterKnife Finder, casts it to the
 * field's type and stores it on the target. Two fields get ordered lists of views instead of a
 * single view. unbind sets every field that bind assigned back to null, so fields read after
 * unbind are null until bind runs again. Each description string names the field, so a missing or
 * mistyped view yields an error that points at it.
 */
package com.jalnotia.screenonoffpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotia.screenonoffpro.R;

/**
 * T is bounded by MainActivity so the same binder also serves its subclasses; the fields are
 * written directly on target, so they cannot be private in MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the IDs, and target receives the results; findRequiredView
   * throws instead of returning null when an ID is absent, so after bind completes every field
   * below is non-null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field takes two steps: find the view by ID,
    // then cast it to the field's declared type.
    View view;
    // castView's result type is inferred from the field on the left, so changing a field's
    // declared type in MainActivity changes the cast here without editing this line, and a layout
    // view of another type fails at bind time.
    view = finder.findRequiredView(source, R.id.swbtn_double, "field 'mSWDoubleTap'");
    target.mSWDoubleTap = finder.castView(view, R.id.swbtn_double, "field 'mSWDoubleTap'");
    view = finder.findRequiredView(source, R.id.swbtn_double_on, "field 'mSWDoubleTapOn'");
    target.mSWDoubleTapOn = finder.castView(view, R.id.swbtn_double_on, "field 'mSWDoubleTapOn'");
    view = finder.findRequiredView(source, R.id.sb_shake, "field 'swShakePro'");
    target.swShakePro = finder.castView(view, R.id.sb_shake, "field 'swShakePro'");
    view = finder.findRequiredView(source, R.id.sb_float_button, "field 'swFloatPro'");
    target.swFloatPro = finder.castView(view, R.id.sb_float_button, "field 'swFloatPro'");
    view = finder.findRequiredView(source, R.id.swbtn_active, "field 'mSWActive'");
    target.mSWActive = finder.castView(view, R.id.swbtn_active, "field 'mSWActive'");
    view = finder.findRequiredView(source, R.id.swbtn_prefAutoOn, "field 'mSWAuto'");
    target.mSWAuto = finder.castView(view, R.id.swbtn_prefAutoOn, "field 'mSWAuto'");
    view = finder.findRequiredView(source, R.id.swbtn_prefSacdien, "field 'mSWSacdien'");
    target.mSWSacdien = finder.castView(view, R.id.swbtn_prefSacdien, "field 'mSWSacdien'");
    view = finder.findRequiredView(source, R.id.swbtn_prefNotifi, "field 'mSWNotifi'");
    target.mSWNotifi = finder.castView(view, R.id.swbtn_prefNotifi, "field 'mSWNotifi'");
    view = finder.findRequiredView(source, R.id.swbtn_prefMhNgang, "field 'mSWNgang'");
    target.mSWNgang = finder.castView(view, R.id.swbtn_prefMhNgang, "field 'mSWNgang'");
    view = finder.findRequiredView(source, R.id.swbtn_ngu, "field 'mSWNgu'");
    target.mSWNgu = finder.castView(view, R.id.swbtn_ngu, "field 'mSWNgu'");
    view = finder.findRequiredView(source, R.id.check_fb, "field 'mCheckFB'");
    target.mCheckFB = finder.castView(view, R.id.check_fb, "field 'mCheckFB'");
    view = finder.findRequiredView(source, R.id.check_prefBotui, "field 'mCheckBotui'");
    target.mCheckBotui = finder.castView(view, R.id.check_prefBotui, "field 'mCheckBotui'");
    // The layout fields below are found the same way as the switches above; the order of these
    // pairs does not matter, because each writes only its own field.
    view = finder.findRequiredView(source, R.id.layout_prefAutoOn, "field 'mLayoutAuto'");
    target.mLayoutAuto = finder.castView(view, R.id.layout_prefAutoOn, "field 'mLayoutAuto'");
    view = finder.findRequiredView(source, R.id.layout_prefSacdien, "field 'mLayoutSacdien'");
    target.mLayoutSacdien = finder.castView(view, R.id.layout_prefSacdien, "field 'mLayoutSacdien'");
    view = finder.findRequiredView(source, R.id.layout_double_tap, "field 'mLayoutDoubleTap'");
    target.mLayoutDoubleTap = finder.castView(view, R.id.layout_double_tap, "field 'mLayoutDoubleTap'");
    view = finder.findRequiredView(source, R.id.layout_double_tap_on, "field 'mLayoutDoubleTapOn'");
    target.mLayoutDoubleTapOn = finder.castView(view, R.id.layout_double_tap_on, "field 'mLayoutDoubleTapOn'");
    view = finder.findRequiredView(source, R.id.layout_ngu, "field 'mLayoutNgu'");
    target.mLayoutNgu = finder.castView(view, R.id.layout_ngu, "field 'mLayoutNgu'");
    view = finder.findRequiredView(source, R.id.layout_start_ngu, "field 'mLayoutStartNgu'");
    target.mLayoutStartNgu = finder.castView(view, R.id.layout_start_ngu, "field 'mLayoutStartNgu'");
    view = finder.findRequiredView(source, R.id.layout_end_ngu, "field 'mLayoutEndNgu'");
    target.mLayoutEndNgu = finder.castView(view, R.id.layout_end_ngu, "field 'mLayoutEndNgu'");
    view = finder.findRequiredView(source, R.id.layout_fakecall, "field 'mLayoutFakeCall'");
    target.mLayoutFakeCall = finder.castView(view, R.id.layout_fakecall, "field 'mLayoutFakeCall'");
    // The toolbar is bound like any other view here; anything the activity does with it must come
    // after bind has run.
    view = finder.findRequiredView(source, R.id.toolbar_main, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar_main, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.txt_start_ngu_su, "field 'mTxtStartNgu'");
    target.mTxtStartNgu = finder.castView(view, R.id.txt_start_ngu_su, "field 'mTxtStartNgu'");
    view = finder.findRequiredView(source, R.id.txt_end_ngu_su, "field 'mTxtEndNgu'");
    target.mTxtEndNgu = finder.castView(view, R.id.txt_end_ngu_su, "field 'mTxtEndNgu'");
    view = finder.findRequiredView(source, R.id.iv_sleep_premium, "field 'imgPrenium'");
    target.imgPrenium = finder.castView(view, R.id.iv_sleep_premium, "field 'imgPrenium'");
    view = finder.findRequiredView(source, R.id.img_ngu, "field 'imgNgu'");
    target.imgNgu = finder.castView(view, R.id.img_ngu, "field 'imgNgu'");
    view = finder.findRequiredView(source, R.id.iv_float_premium, "field 'imgFloat'");
    target.imgFloat = finder.castView(view, R.id.iv_float_premium, "field 'imgFloat'");
    view = finder.findRequiredView(source, R.id.iv_shake_premium, "field 'imgShake'");
    target.imgShake = finder.castView(view, R.id.iv_shake_premium, "field 'imgShake'");
    // The ad-related views from here on are all required lookups too, so the layout must contain
    // every one of these IDs even when no ad is shown.
    view = finder.findRequiredView(source, R.id.layout_ads, "field 'mLayoutAds'");
    target.mLayoutAds = finder.castView(view, R.id.layout_ads, "field 'mLayoutAds'");
    view = finder.findRequiredView(source, R.id.img_ads, "field 'imgAds'");
    target.imgAds = finder.castView(view, R.id.img_ads, "field 'imgAds'");
    view = finder.findRequiredView(source, R.id.txt_ads_title, "field 'adsTitle'");
    target.adsTitle = finder.castView(view, R.id.txt_ads_title, "field 'adsTitle'");
    view = finder.findRequiredView(source, R.id.txt_ads_body, "field 'adsBody'");
    target.adsBody = finder.castView(view, R.id.txt_ads_body, "field 'adsBody'");
    view = finder.findRequiredView(source, R.id.tv_shake_content, "field 'tvShakeContent'");
    target.tvShakeContent = finder.castView(view, R.id.tv_shake_content, "field 'tvShakeContent'");
    view = finder.findRequiredView(source, R.id.layout_ads_theme, "field 'layoutADsTop'");
    target.layoutADsTop = finder.castView(view, R.id.layout_ads_theme, "field 'layoutADsTop'");
    view = finder.findRequiredView(source, R.id.native_ad_media_theme, "field 'mediaViewTop'");
    target.mediaViewTop = finder.castView(view, R.id.native_ad_media_theme, "field 'mediaViewTop'");
    view = finder.findRequiredView(source, R.id.native_ad_title_theme, "field 'titleAdsTop'");
    target.titleAdsTop = finder.castView(view, R.id.native_ad_title_theme, "field 'titleAdsTop'");
    view = finder.findRequiredView(source, R.id.native_ad_icon_theme, "field 'imgAdsTop'");
    target.imgAdsTop = finder.castView(view, R.id.native_ad_icon_theme, "field 'imgAdsTop'");
    view = finder.findRequiredView(source, R.id.native_ad_body_theme, "field 'bodyAdsTop'");
    target.bodyAdsTop = finder.castView(view, R.id.native_ad_body_theme, "field 'bodyAdsTop'");
    // The version text view is the last single field; the two list fields follow.
    view = finder.findRequiredView(source, R.id.txtVersion, "field 'version'");
    target.version = finder.castView(view, R.id.txtVersion, "field 'version'");
    // listOf keeps the argument order, so arrView index 0 is layout_prefNotifi and index 9 is
    // view_float; reordering or inserting lines shifts the index of every later view for any code
    // that reads by position. Each lookup is required, so the list always holds all ten views.
    target.arrView = ButterKnife.Finder.listOf(
      finder.<View>findRequiredView(source, R.id.layout_prefNotifi, "field 'arrView'"),
      finder.<View>findRequiredView(source, R.id.layout_ngang, "field 'arrView'"),
      finder.<View>findRequiredView(source, R.id.layout_prefBlock, "field 'arrView'"),
      finder.<View>findRequiredView(source, R.id.layout_block, "field 'arrView'"),
      finder.<View>findRequiredView(source, R.id.layout_prefBotui, "field 'arrView'"),
      finder.<View>findRequiredView(source, R.id.layout_khampha, "field 'arrView'"),
      finder.<View>findRequiredView(source, R.id.layout_prefTimeOut, "field 'arrView'"),
      finder.<View>findRequiredView(source, R.id.layout_prefTimeOutUnlock, "field 'arrView'"),
      finder.<View>findRequiredView(source, R.id.layout_sensitivity_settings, "field 'arrView'"),
      finder.<View>findRequiredView(source, R.id.view_float, "field 'arrView'")
    );
    // The TextView type witness casts each entry, so textView index 0 is txt_ngu and index 1 is
    // txt_active_tit1; a view of another type at either ID makes bind fail.
    target.textView = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.txt_ngu, "field 'textView'"),
      finder.<TextView>findRequiredView(source, R.id.txt_active_tit1, "field 'textView'")
    );
  }

  /**
   * Drops the target's references to the bound views, so the target stops holding them; a later
   * bind call assigns them again.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind has a matching null here, in the same order; a field added to
    // bind needs a line here too, or it keeps its view after unbind.
    target.mSWDoubleTap = null;
    target.mSWDoubleTapOn = null;
    target.swShakePro = null;
    target.swFloatPro = null;
    target.mSWActive = null;
    target.mSWAuto = null;
    target.mSWSacdien = null;
    target.mSWNotifi = null;
    target.mSWNgang = null;
    target.mSWNgu = null;
    target.mCheckFB = null;
    target.mCheckBotui = null;
    target.mLayoutAuto = null;
    target.mLayoutSacdien = null;
    target.mLayoutDoubleTap = null;
    target.mLayoutDoubleTapOn = null;
    target.mLayoutNgu = null;
    target.mLayoutStartNgu = null;
    target.mLayoutEndNgu = null;
    target.mLayoutFakeCall = null;
    // The toolbar reference is cleared like the rest; code that uses mToolbar after unbind will
    // find null.
    target.mToolbar = null;
    target.mTxtStartNgu = null;
    target.mTxtEndNgu = null;
    target.imgPrenium = null;
    target.imgNgu = null;
    target.imgFloat = null;
    target.imgShake = null;
    target.mLayoutAds = null;
    target.imgAds = null;
    target.adsTitle = null;
    target.adsBody = null;
    target.tvShakeContent = null;
    target.layoutADsTop = null;
    target.mediaViewTop = null;
    target.titleAdsTop = null;
    target.imgAdsTop = null;
    target.bodyAdsTop = null;
    target.version = null;
    // The two list fields are replaced with null as a whole rather than emptied, so any list
    // reference taken earlier still holds its views.
    target.arrView = null;
    target.textView = null;
  }
}
