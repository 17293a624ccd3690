/*
 * Stand-in for the ad network's AdListener (an ad service is not rebuilt here).
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
