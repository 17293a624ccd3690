/*
 * Binds FragmentSetting's view fields to the views of its inflated layout and clears them again.
 * bind looks up each id in source, which is the view that BaseFragment passes to ButterKnife.bind.
 * It stores each view, cast to the field's declared type, in the fragment. unbind sets every one
 * of those fields back to null, so the fragment holds no views afterwards. The two list fields
 * keep their views in the order written here.
 */
package com.jalnotia.screenonoffpro.activity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnotia.screenonoffpro.R;

public class FragmentSetting$$ViewBinder<T extends FragmentSetting> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent from source,
   * so every id below must exist in the fragment's layout. castView fails in the same way when a
   * view does not fit the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The quoted text appears only in those error messages and names the field being set.
    target.imgNgu = finder.castView((View) finder.findRequiredView(source, R.id.img_ngu, "field 'imgNgu'"), R.id.img_ngu, "field 'imgNgu'");
    target.imgPrenium = finder.castView((View) finder.findRequiredView(source, R.id.iv_sleep_premium, "field 'imgPrenium'"), R.id.iv_sleep_premium, "field 'imgPrenium'");
    // arrView gets nine views as a list in exactly this order, from index 0
    // (layout_prefNotifi_iap) to index 8 (view_float_iap). Any code that reaches an entry by index
    // depends on this order, so reordering these lines changes which view each index returns.
    target.arrView = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.layout_prefNotifi_iap, "field 'arrView'"),
        finder.<View>findRequiredView(source, R.id.layout_horzitor_iap, "field 'arrView'"),
        finder.<View>findRequiredView(source, R.id.layout_prefBlock, "field 'arrView'"),
        finder.<View>findRequiredView(source, R.id.layout_block_iap, "field 'arrView'"),
        finder.<View>findRequiredView(source, R.id.layout_prefPocket_iap, "field 'arrView'"),
        finder.<View>findRequiredView(source, R.id.layout_prefTimeOut_iap, "field 'arrView'"),
        finder.<View>findRequiredView(source, R.id.layout_prefTimeOutUnlock_iap, "field 'arrView'"),
        finder.<View>findRequiredView(source, R.id.layout_sensitivity_settings, "field 'arrView'"),
        finder.<View>findRequiredView(source, R.id.view_float_iap, "field 'arrView'"));
    target.mCheckFB = finder.castView((View) finder.findRequiredView(source, R.id.check_fb, "field 'mCheckFB'"), R.id.check_fb, "field 'mCheckFB'");
    target.mCheckBotui = finder.castView((View) finder.findRequiredView(source, R.id.check_prefPocket, "field 'mCheckBotui'"), R.id.check_prefPocket, "field 'mCheckBotui'");
    // Each mLayout field from here to mLayoutEndNgu gets its view cast to whatever type
    // FragmentSetting declares for it. This line does not choose the type.
    target.mLayoutDoubleTap = finder.castView((View) finder.findRequiredView(source, R.id.layout_double_tap_iap, "field 'mLayoutDoubleTap'"), R.id.layout_double_tap_iap, "field 'mLayoutDoubleTap'");
    target.mLayoutDoubleTapOn = finder.castView((View) finder.findRequiredView(source, R.id.layout_double_tap_on_iap, "field 'mLayoutDoubleTapOn'"), R.id.layout_double_tap_on_iap, "field 'mLayoutDoubleTapOn'");
    target.mLayoutActive = finder.castView((View) finder.findRequiredView(source, R.id.layout_active_iap, "field 'mLayoutActive'"), R.id.layout_active_iap, "field 'mLayoutActive'");
    target.mLayoutAuto = finder.castView((View) finder.findRequiredView(source, R.id.layout_prefAutoOn_iap, "field 'mLayoutAuto'"), R.id.layout_prefAutoOn_iap, "field 'mLayoutAuto'");
    target.mLayoutSacdien = finder.castView((View) finder.findRequiredView(source, R.id.layout_prefCharging_iap, "field 'mLayoutSacdien'"), R.id.layout_prefCharging_iap, "field 'mLayoutSacdien'");
    target.mLayoutNgu = finder.castView((View) finder.findRequiredView(source, R.id.layout_sleep_iap, "field 'mLayoutNgu'"), R.id.layout_sleep_iap, "field 'mLayoutNgu'");
    target.mLayoutStartNgu = finder.castView((View) finder.findRequiredView(source, R.id.layout_start_sleep_iap, "field 'mLayoutStartNgu'"), R.id.layout_start_sleep_iap, "field 'mLayoutStartNgu'");
    target.mLayoutEndNgu = finder.castView((View) finder.findRequiredView(source, R.id.layout_end_sleep_iap, "field 'mLayoutEndNgu'"), R.id.layout_end_sleep_iap, "field 'mLayoutEndNgu'");
    // Each mSW field from here to mSWNgang is bound to a swbtn_ id. The field name does not always
    // follow the id: mSWAuto takes swbtn_prefAutoOn and mSWNgang takes swbtn_prefMhNgang.
    target.mSWActive = finder.castView((View) finder.findRequiredView(source, R.id.swbtn_active, "field 'mSWActive'"), R.id.swbtn_active, "field 'mSWActive'");
    target.mSWAuto = finder.castView((View) finder.findRequiredView(source, R.id.swbtn_prefAutoOn, "field 'mSWAuto'"), R.id.swbtn_prefAutoOn, "field 'mSWAuto'");
    target.mSWDoubleTap = finder.castView((View) finder.findRequiredView(source, R.id.swbtn_double, "field 'mSWDoubleTap'"), R.id.swbtn_double, "field 'mSWDoubleTap'");
    target.mSWDoubleTapOn = finder.castView((View) finder.findRequiredView(source, R.id.swbtn_double_on, "field 'mSWDoubleTapOn'"), R.id.swbtn_double_on, "field 'mSWDoubleTapOn'");
    target.mSWSacdien = finder.castView((View) finder.findRequiredView(source, R.id.swbtn_prefCharging, "field 'mSWSacdien'"), R.id.swbtn_prefCharging, "field 'mSWSacdien'");
    target.mSWNgu = finder.castView((View) finder.findRequiredView(source, R.id.swbtn_sleep, "field 'mSWNgu'"), R.id.swbtn_sleep, "field 'mSWNgu'");
    target.mSWNotifi = finder.castView((View) finder.findRequiredView(source, R.id.swbtn_prefNotifi, "field 'mSWNotifi'"), R.id.swbtn_prefNotifi, "field 'mSWNotifi'");
    target.mSWNgang = finder.castView((View) finder.findRequiredView(source, R.id.swbtn_prefMhNgang, "field 'mSWNgang'"), R.id.swbtn_prefMhNgang, "field 'mSWNgang'");
    target.mTxtStartNgu = finder.castView((View) finder.findRequiredView(source, R.id.txt_start_ngu_su, "field 'mTxtStartNgu'"), R.id.txt_start_ngu_su, "field 'mTxtStartNgu'");
    target.mTxtEndNgu = finder.castView((View) finder.findRequiredView(source, R.id.txt_end_ngu_su, "field 'mTxtEndNgu'"), R.id.txt_end_ngu_su, "field 'mTxtEndNgu'");
    // swFloatPro and swShakePro come from sb_ ids rather than swbtn_ ones. Their types again come
    // from FragmentSetting.
    target.swFloatPro = finder.castView((View) finder.findRequiredView(source, R.id.sb_float_button, "field 'swFloatPro'"), R.id.sb_float_button, "field 'swFloatPro'");
    target.swShakePro = finder.castView((View) finder.findRequiredView(source, R.id.sb_shake, "field 'swShakePro'"), R.id.sb_shake, "field 'swShakePro'");
    // textView is a two-element list: index 0 is txt_ngu and index 1 is txt_active_tit1. Unlike
    // arrView, its elements are typed as TextView.
    target.textView = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.txt_ngu, "field 'textView'"),
        finder.<TextView>findRequiredView(source, R.id.txt_active_tit1, "field 'textView'"));
    target.timeLock = finder.castView((View) finder.findRequiredView(source, R.id.txt_timeout, "field 'timeLock'"), R.id.txt_timeout, "field 'timeLock'");
    target.timeUnLock = finder.castView((View) finder.findRequiredView(source, R.id.txt_timeoutUnlock, "field 'timeUnLock'"), R.id.txt_timeoutUnlock, "field 'timeUnLock'");
    // This is the last of the 29 fields that bind sets, and unbind below clears the same 29.
    target.tvShakeContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_shake_content, "field 'tvShakeContent'"), R.id.tv_shake_content, "field 'tvShakeContent'");
  }

  /**
   * Clears every field that bind set, the lists included. A field added to bind needs a matching
   * line here, or the fragment keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.imgNgu = null;
    target.imgPrenium = null;
    target.arrView = null;
    target.mCheckFB = null;
    target.mCheckBotui = null;
    target.mLayoutDoubleTap = null;
    target.mLayoutDoubleTapOn = null;
    target.mLayoutActive = null;
    target.mLayoutAuto = null;
    target.mLayoutSacdien = null;
    target.mLayoutNgu = null;
    target.mLayoutStartNgu = null;
    target.mLayoutEndNgu = null;
    target.mSWActive = null;
    target.mSWAuto = null;
    target.mSWDoubleTap = null;
    target.mSWDoubleTapOn = null;
    target.mSWSacdien = null;
    target.mSWNgu = null;
    target.mSWNotifi = null;
    target.mSWNgang = null;
    target.mTxtStartNgu = null;
    target.mTxtEndNgu = null;
    target.swFloatPro = null;
    target.swShakePro = null;
    target.textView = null;
    target.timeLock = null;
    target.timeUnLock = null;
    target.tvShakeContent = null;
  }
}
