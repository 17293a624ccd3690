/*
 * Stand-in for the ad network's NativeAdsManager (an ad service is not rebuilt here): loadAds()
 * answers on the main thread with the asked number of plain ads, or with NativeAd.loadError
 * when a test has set it.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private String placementId;
    private int count;
    private Listener listener;
    private List<NativeAd> ads = new ArrayList<>();
    private int next;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (NativeAd.loadError != null) {
                    listener.onAdError(NativeAd.loadError);
                    return;
                }
                ads.clear();
                for (int i = 1; i <= count; i++) {
                    ads.add(new NativeAd(placementId, i));
                }
                listener.onAdsLoaded();
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        return ads.get(next++ % ads.size());
    }
}
