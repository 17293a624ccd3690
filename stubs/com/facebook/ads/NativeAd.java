/*
 * Stand-in for the ad network's NativeAd (an ad service is not rebuilt here), with the members
 * the app calls, under the ad network's names. A load answers on the main thread with a plain
 * ad whose texts name the placement and the ad's number, or with loadError when a test has set it.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    public static AdError loadError;

    private String placementId;
    private int number;
    private AdListener listener;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this(placementId, 1);
    }

    NativeAd(String placementId, int number) {
        this.placementId = placementId;
        this.number = number;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadError != null) {
                    listener.onError(NativeAd.this, loadError);
                } else {
                    listener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return "Ad " + number + " of " + placementId;
    }

    public String getAdBody() {
        return "Body of ad " + number + " of " + placementId;
    }

    public String getAdCallToAction() {
        return "Open ad " + number;
    }

    public Image getAdIcon() {
        return new Image(Color.rgb(255, 152, 0));
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(image.color));
    }

    public void registerViewForInteraction(View view) {
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(NativeAd.this);
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) registeredView.setOnClickListener(null);
        registeredView = null;
    }

    public static class Image {
        final int color;

        Image(int color) {
            this.color = color;
        }
    }
}
