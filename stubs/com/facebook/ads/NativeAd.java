/*
 * Stand-in for the ad network's NativeAd (an ad service is not rebuilt here), with the
 * obfuscated member names the app calls: b() loads, h() title, j() body, k() call to action,
 * e() icon, a(View) and registerViewForInteraction register the clickable view, u() unregisters
 * it, a(AdListener) sets the listener. A load answers on the main thread with a plain ad whose
 * texts name the placement and the ad's number, or with loadError when a test has set it.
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

    public void a(AdListener listener) {
        setAdListener(listener);
    }

    public void b() {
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

    public String h() {
        return "Ad " + number + " of " + placementId;
    }

    public String j() {
        return "Body of ad " + number + " of " + placementId;
    }

    public String k() {
        return "Open ad " + number;
    }

    public Image e() {
        return new Image(Color.rgb(255, 152, 0));
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(image.color));
    }

    public static void a(Image image, ImageView imageView) {
        downloadAndDisplayImage(image, imageView);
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

    public void a(View view) {
        registerViewForInteraction(view);
    }

    public void u() {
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
