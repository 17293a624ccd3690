/*
 * Stand-in for the ad network's Ad (an ad service is not rebuilt here).
 */
package com.facebook.ads;

public interface Ad {
}
