/*
 * Turns an ad click into one of four actions chosen by the target value: a CPI request through
 * NativeAPI, a URL view, a market link built from the request, or an activity inside this app that
 * receives the request as an extra. The target and request fields come from the constructor, the
 * setters, or Gson deserialization through the SerializedName keys. Static setup fills
 * decodedStrings first, and the target constants and package list then read from it by index. The
 * package chosen for URL views is cached in a static field that every instance shares.
 */
package com.dalbezo.client.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dalbezo.client.NativeAPI;
import com.dalbezo.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * NativeAd actions
 */
public final class NativeAdAction {

  /**
   * Assigned in the first static block from decodedStrings entries, so each constant is the same
   * string that execute compares against.
   */
  public final static String TARGET_URL;
  public final static String TARGET_ACTIVITY;
  public final static String TARGET_MARKET;
  public final static String TARGET_CPI;

  @SerializedName("target")
  private String target;
  @SerializedName("request")
  private String request;

  /**
   * Filled once at class load with 13 entries, which the rest of the class reads by fixed index.
   */
  private static final String[] decodedStrings;

  /**
   * Never reset, so after one package is found, later lookups return it without querying
   * PackageManager again.
   */
  private static String cachedPackage;
  static {
    // Two packed blocks; each segment is preceded by its length and masked with a 7-value XOR cycle
    String[] strings = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char segmentLength = ' ';
    int position = -1;
    boolean secondBlock = false;
    while (true) {
      // The position points at a segment's length character, so the segment's text begins one
      // character later.
      int start = position + 1;
      char[] chars = packed.substring(start, start + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every seven characters, so index 9 uses 9 % 7 = 2 and is XORed with
        // 254.
        switch (index % 7) {
          case 0:
            mask = 213;
            break;
          case 1:
            mask = 195;
            break;
          case 2:
            mask = 254;
            break;
          case 3:
            mask = 240;
            break;
          case 4:
            mask = 237;
            break;
          case 5:
            mask = 149;
            break;
          default:
            mask = 141;
            break;
        }
        chars[index] = (char) (mask ^ chars[index]);
        index++;
      } while (index < chars.length);
      // Interning lets equal entries share one instance, and TextUtils.equals still compares by
      // content.
      strings[count++] = new String(chars).intern();
      position = start + segmentLength;
      // Any character left after the segment is the length of the next segment, and otherwise the
      // loop moves to the second block or ends.
      if (position < packedLength) {
        segmentLength = packed.charAt(position);
        continue;
      }
      if (secondBlock) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      segmentLength = '\u0011';
      position = -1;
      secondBlock = true;
    }
    decodedStrings = strings;

    TARGET_MARKET = NativeAdAction.decodedStrings[0];
    TARGET_CPI = NativeAdAction.decodedStrings[12];
    TARGET_ACTIVITY = NativeAdAction.decodedStrings[3];
    TARGET_URL = NativeAdAction.decodedStrings[1];
  }

  /**
   * Only membership is checked, so the order of the installed applications decides which package
   * wins.
   */
  private static final List<String> packageNames;

  static {
    String[] names = new String[6];
    names[0] = NativeAdAction.decodedStrings[8];
    names[1] = NativeAdAction.decodedStrings[5];
    names[2] = NativeAdAction.decodedStrings[11];
    names[3] = NativeAdAction.decodedStrings[2];
    names[4] = NativeAdAction.decodedStrings[6];
    names[5] = NativeAdAction.decodedStrings[9];
    packageNames = Arrays.asList(names);
  }

  public NativeAdAction(String target, String request) {
    super();
    this.target = target;
    this.request = request;
  }

  public NativeAdAction() {
    super();
  }

  /**
   * Returns the first enabled installed application whose name is in packageNames, or null. A null
   * result is not cached, so each miss scans the installed list again.
   */
  private String findAlternativePackage(Context context) {
    if(NativeAdAction.cachedPackage != null) {
      return NativeAdAction.cachedPackage;
    }

    Iterator<ApplicationInfo> iterator = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).iterator();
    while(iterator.hasNext()) {
      ApplicationInfo info = iterator.next();
      if(info.enabled && NativeAdAction.packageNames.contains(info.packageName)) {
        NativeAdAction.cachedPackage = info.packageName;
        return info.packageName;
      }
    }
    return null;
  }

  public void execute(Context context) {
    // Read once per call, and the CPI, URL and market targets are considered only when it is 0.
    int flowState = NativeAdManager.flowState;
    boolean matches = TextUtils.equals(NativeAdAction.decodedStrings[12], this.getTarget());

    if(flowState == 0) {
      if(matches) {
        NativeAPI.openCPI(context, this.getRequest());
        return;
      }
      matches = TextUtils.equals(NativeAdAction.decodedStrings[1], this.getTarget());
    }

    if(flowState == 0) {
      if(matches) {
        this.openUrl(context, this.getRequest());
        return;
      }
      matches = TextUtils.equals(NativeAdAction.decodedStrings[0], this.getTarget());
    }

    if(flowState == 0) {
      if(matches) {
        this.openMarket(context, this.getRequest());
        return;
      }
      matches = TextUtils.equals(NativeAdAction.decodedStrings[3], this.getTarget());
    }

    // Restricting the intent to this app's package keeps the action inside the app, and CLEAR_TOP
    // reuses an existing instance of the activity.
    if(matches) {
      Intent intent = new Intent(NativeAdAction.decodedStrings[3]).setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      String extraKey = NativeAdAction.decodedStrings[4];
      context.getApplicationContext().startActivity(intent.putExtra(extraKey, this.getRequest()));
    }
  }

  /**
   * Null views are skipped. Each click reads target and request at that moment, so setters called
   * after binding change what the click does.
   */
  public void execute(final Context context, View... views) {
    for(View view : views) {
      if(view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          public void onClick(View clicked) {
            NativeAdAction.this.execute(context);
          }
        });
      }
    }
  }

  public String getRequest() {
    return this.request;
  }

  public String getTarget() {
    return this.target;
  }

  /**
   * As a side effect, fills the shared package cache when a match is found.
   */
  public boolean hasAlternative(Context context) {
    return !TextUtils.isEmpty(this.findAlternativePackage(context));
  }

  /**
   * Does nothing for a null or empty request, and otherwise appends the request to the prefix in
   * decodedStrings[7].
   */
  public void openMarket(Context context, String request) {
    if(!TextUtils.isEmpty(request)) {
      context.getApplicationContext().startActivity(new Intent(NativeAdAction.decodedStrings[10], Uri.parse(NativeAdAction.decodedStrings[7] + request)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  public void openUrl(Context context, String url) {
    this.openUrl(context, url, false);
  }

  public void openUrl(Context context, String url, boolean noAnimation) {
    Intent intent = new Intent(NativeAdAction.decodedStrings[10], Uri.parse(url));
    // A null package leaves the intent open to any handler, so the view is pinned only when a
    // listed application is installed.
    intent.setPackage(this.findAlternativePackage(context));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
    // Suppresses the transition only when the context is an Activity, because other contexts have
    // no window animation to override.
    if(noAnimation && (context instanceof Activity)) {
      ((Activity) context).overridePendingTransition(0, 0);
    }
  }

  public void setRequest(String request) {
    this.request = request;
  }

  public void setTarget(String target) {
    this.target = target;
  }
}
