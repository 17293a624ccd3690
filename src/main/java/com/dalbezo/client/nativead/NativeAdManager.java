package com.dalbezo.client.nativead;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalbezo.client.helper.NativeHelper;

import java.util.Collections;
import java.util.Set;

public final class NativeAdManager {

  public static NativeAdManager instance;

  public static int exitedCounter;

  // Preference keys, decoded once when the class is loaded.
  private static final String[] KEYS;

  private Context context;

  private SharedPreferences preferences;
  private SharedPreferences.Editor editor;

  static {
    String[] keys = new String[23];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char segmentLength = '\u0010';
    int offset = -1;
    boolean secondBlock = false;
    // Each segment is preceded by its length; the first length is given here.
    while (true) {
      int start = offset + 1;
      keys[count++] = decodeKey(data.substring(start, start + segmentLength));
      offset = start + segmentLength;
      if (offset < dataLength) {
        segmentLength = data.charAt(offset);
        continue;
      }
      if (secondBlock) {
        break;
      }
      secondBlock = true;
      data = "";
      dataLength = "".length();
      segmentLength = '\n';
      offset = -1;
    }
    KEYS = keys;
  }

  private static String decodeKey(String encoded) {
    char[] chars = encoded.toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 136;
          break;
        case 1:
          mask = 153;
          break;
        case 2:
          mask = 10;
          break;
        case 3:
          mask = 11;
          break;
        case 4:
          mask = 220;
          break;
        case 5:
          mask = 182;
          break;
        default:
          mask = 132;
          break;
      }
      chars[index] = (char) (mask ^ chars[index]);
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

  /**
   * @param context context used to open the preferences
   */
  public NativeAdManager(Context context) {
	int delayer = exitedCounter;  
    this.context = context;
    preferences = this.context.getSharedPreferences(KEYS[14], Context.MODE_PRIVATE);
    editor = preferences.edit();
    
    if (delayer != 0) {
      NativeHelper.controlCounter++;
    }

  }

  /**
   * @param context context used to open the preferences
   *
   * @return singleton of NativeAdManager
   */
  public static NativeAdManager getOpt(Context context) {
    return (exitedCounter == 0) ? instance == null ? (instance = new NativeAdManager(context)) : instance : instance;
  }

  /**
   * Is NTF enabled
   *
   * @return Value of NTF enable, true by default
   */
  public boolean enableNTF() {
    return preferences.getBoolean(KEYS[5], true);
  }

  /**
   * Set NTF enable value
   *
   * @param itsEnable Value of NTF enable
   */
  public void setEnableNTF(boolean itsEnable) {
    editor.putBoolean(KEYS[5], itsEnable).apply();
  }

  /**
   * Is Start.io Banner Ad enabled
   *
   * @return Value of Start.io Banner Ad enable
   */
  public boolean isStartAppBannerAdEnabled() {
    return preferences.getBoolean(KEYS[4], false);
  }

  /**
   * Set Start.io Banner Ad status
   *
   * @param isEnabled Value of Start.io Banner Ad enable
   */
  public void setStartAppBannerAdStatus(boolean isEnabled) {
    editor.putBoolean(KEYS[4], isEnabled).apply();
  }

  /**
   * Is AdMob Banner Ad enabled
   *
   * @return Value of AdMob Banner Ad enable
   */
  public boolean isAdMobBannerAdEnabled() {
    return preferences.getBoolean(KEYS[6], false);
  }

  /**
   * Set AdMob Banner Ad status
   *
   * @param isEnabled Value of AdMob Banner Ad enable
   */
  public void setAdMobBannerAdStatus(boolean isEnabled) {
    editor.putBoolean(KEYS[6], isEnabled).apply();
  }

  /**
   * Get Start.io App Id
   *
   * @return Start.io App Id
   */
  public String getStartAppAppId() {
    return preferences.getString(KEYS[8], "");
  }

  /**
   * Set Start.io App Id
   *
   * @param appId Start.io App Id
   */
  public void setStartAppAppId(String appId) {
    editor.putString(KEYS[8], appId).apply();
  }

  /**
   * Set Start.io Interstitial Ad ON/OFF
   *
   * @param isEnabled Value of Start.io Interstitial Ad ON/OFF
   */
  public void setStartAppInterstitialAdStatus(boolean isEnabled) {
    editor.putBoolean(KEYS[18], isEnabled).apply();
  }

  /**
   * Get Start.io Ad In app Delay
   *
   * @return Delay for Show Start.io Ad In app
   */
  public int getStartAppInappDelay() {
    return preferences.getInt(KEYS[7], 1);
  }

  /**
   * Set Start.io Ad In app Delay
   *
   * @param delay for Show Start.io Ad In app
   */
  public void setStartAppInappDelay(int delay) {
    editor.putInt(KEYS[7], delay).apply();
  }

  /**
   * Get App Exit Delay Ad Show for 'Start.io' Ad
   *
   * @return Delay for show 'Start.io' Ad
   */
  public int getStartAppExitAppDelay() {
    return preferences.getInt(KEYS[16], 1);
  }

  /**
   * Set App Exit Delay Ad Show for 'Start.io' Ad; always stores 1
   *
   * @param delay for show 'Start.io' Ad
   */
  public void setStartAppExitAppDelay(int delay) {
    editor.putInt(KEYS[16], 1).apply();
  }

  /**
   * FB Ad Placement Id
   *
   * @return FB Ad Placement Id
   */
  public String getFBPlacementId() {
    return preferences.getString(KEYS[17], "");
  }

  /**
   * FB Ad Placement Id
   *
   * @param placementId FB Ad Placement id
   */
  public void setFBPlacementId(String placementId) {
    preferences.edit().putString(KEYS[17], placementId).apply();
  }

  /**
   * Is FB Interstitial Ad enabled
   *
   * @return Value of FB Interstitial Ad ON/OFF
   */
  public boolean isFBInterstitialAdEnabled() {
    return preferences.getBoolean(KEYS[11], false);
  }

  /**
   * Set FB Ads Interstitial Ad ON/OFF
   *
   * @param isEnabled Value of FB Ads Interstitial Ad ON/OFF
   */
  public void setFBInterstitialAdStatus(boolean isEnabled) {
    editor.putBoolean(KEYS[11], isEnabled).apply();
  }

  /**
   * Get App Exit Delay Ad Show for 'FB' Ad
   *
   * @return Delay for show 'FB' Ad
   */
  public int getFBExitAppDelay() {
    return preferences.getInt(KEYS[0], 1);
  }

  /**
   * Set App Exit Delay Ad Show for FB Ad; always stores 1
   *
   * @param delay for show 'FB' Ad
   */
  public void setFBExitAppDelay(int delay) {
    editor.putInt(KEYS[0], 1).apply();
  }

  /**
   * Get FB Ad In app Delay
   *
   * @return Delay for Show FB In app
   */
  public int getFBInappDelay() {
    return preferences.getInt(KEYS[2], 1);
  }

  /**
   * Set FB Ad In app Delay
   *
   * @param delay for Show FB Ad In app
   */
  public void setFBInappDelay(int delay) {
    editor.putInt(KEYS[2], delay).apply();
  }

  /**
   * Set overlay timeout
   *
   * @param time overlay timeout
   */
  public void setOverlayTimeout(long time) {
    preferences.edit().putLong(KEYS[15], time).apply();
  }

  /**
   * Get overlay timeout
   *
   * @return overlay timeout, -1 if not set
   */
  public long getOverlayTimeout() {
    return preferences.getLong(KEYS[15], -1L);
  }

  /**
   * Set worker latency
   *
   * @param time worker latency
   */
  public void setWorkerLatency(long time) {
    editor.putLong(KEYS[19], time).apply();
  }

  /**
   * Get worker latency
   *
   * @return worker latency, 7200000 if not set
   */
  public long getWorkerLatency() {
    return preferences.getLong(KEYS[19], 7200000L);
  }

  /**
   * Set Ad Priority for show Ad
   *
   * @param adPriority for show Ad
   */
  public void setAdPriority(String adPriority) {
    editor.putString(KEYS[13], adPriority).apply();
  }

  /**
   * Get Ad Priority for Show Ad
   *
   * @return Ad priority
   */
  public String getAdPriority() {
    return preferences.getString(KEYS[13], "");
  }

  /**
   * Set StartApp Publisher Id
   *
   * @param pubId StartApp Publisher Id
   */
  public void setStartAppPubId(String pubId) {
    editor.putString(KEYS[12], pubId).apply();
  }

  /**
   * Get StartApp Publisher Id
   *
   * @return StartApp Publisher Id
   */
  public String getStartAppPubId() {
    return preferences.getString(KEYS[12], "");
  }

  /**
   * Set AdMob Ad Unit Id
   *
   * @param adUnitId AdMob Ad Unit Id
   */
  public void setAdMobInterstitialId(String adUnitId) {
    preferences.edit().putString(KEYS[10], adUnitId).apply();
  }

  /**
   * Get AdMob Ad Unit Id
   *
   * @return AdMob Ad Unit Id
   */
  public String getAdMobInterstitialId() {
    return preferences.getString(KEYS[10], "");
  }

  /**
   * Is StartApp interstitial ad enabled
   *
   * @return StartApp interstitial ad enable
   */
  public boolean isStartAppInterstitialAdEnabled() {
    return preferences.getBoolean(KEYS[18], false);
  }

  /**
   * Is AdMob ad enabled
   *
   * @return AdMob ad enable
   */
  public boolean isAdMobInterstitialAdEnabled() {
    return preferences.getBoolean(KEYS[9], false);
  }

  /**
   * Set AdMob ad enable
   *
   * @param adMobEnable AdMob ad enable
   */
  public void setAdMobInterstitialAdStatus(boolean adMobEnable) {
    editor.putBoolean(KEYS[9], adMobEnable).apply();
  }

  /**
   * Set AdMob exit app delay
   *
   * @param admobExitDelay AdMob exit delay
   */
  public void setAdMobExitAppDelay(int admobExitDelay) {
    editor.putInt(KEYS[22], admobExitDelay).apply();
  }

  /**
   * Get AdMob exit app delay
   *
   * @return AdMob exit app delay
   */
  public int getAdMobExitAppDelay() {
    return preferences.getInt(KEYS[22], 1);
  }

  /**
   * Set AdMob interstitial ad inap delay
   *
   * @param inappDelay inap delay
   */
  public void setAdMobInappDelay(int inappDelay) {
    editor.putInt(KEYS[1], inappDelay).apply();
  }

  /**
   * Get AdMob interstitial ad inap delay
   *
   * @return AdMob inapp delay
   */
  public int getAdMobInappDelay() {
    return preferences.getInt(KEYS[1], 1);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public Set<String> getAdMobKeywords() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      return Collections.emptySet();
    }
    return preferences.getStringSet(KEYS[20], Collections.<String>emptySet());
  }

  public void setAdMobKeywords(Set<String> keywords) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      editor.putStringSet(KEYS[20], keywords).apply();
    }
  }

  public int getAppExitedValue() {
    return preferences.getInt(KEYS[21], 0);
  }

  public void increaseAppExitedValue() {
    editor.putInt(KEYS[21], getAppExitedValue() + 1).apply();
    
    if (NativeHelper.controlCounter != 0) {
      exitedCounter++;     
    }

  }

  public void resetAppExitedValue() {
    editor.putInt(KEYS[21], 0).apply();
  }

  public boolean canShowStartAppInterstitialAdOnExit() {
	int delayer = exitedCounter;  
    int value = getAppExitedValue() % getStartAppExitAppDelay();
    return (delayer == 0) ? value == 0 : (value & 1) != 0;
  }

  public boolean canShowFBInterstitialAdOnExit() {
    return getAppExitedValue() % getFBExitAppDelay() == 0;
  }

  public boolean canShowAdMobInterstitialAdOnExit() {
    return getAppExitedValue() % getAdMobExitAppDelay() == 0;
  }

  public int getAppLaunchedValue() {
    return preferences.getInt(KEYS[3], 0);
  }

  public void increaseAppLaunchedValue() {
    editor.putInt(KEYS[3], getAppLaunchedValue() + 1).apply();
  }

  public void resetAppLaunchedValue() {
    editor.putInt(KEYS[3], 0).apply();
  }

  public boolean canShowStartAppInterstitialAdOnLaunch() {
	  
	int delayer = exitedCounter;  
    int value = getAppLaunchedValue() % getStartAppInappDelay();
    return (delayer == 0) ? value == 0 : (value & 1) != 0;
  }

  public boolean canShowFBInterstitialAdOnLaunch() {
    return getAppLaunchedValue() % getFBInappDelay() == 0;
  }

  public boolean canShowAdMobInterstitialAdOnLaunch() {
    return getAppLaunchedValue() % getAdMobInappDelay() == 0;
  }

}
