/*
 * Stand-in for the ad network's AdError (an ad service is not rebuilt here).
 */
package com.facebook.ads;

public class AdError {
    private int code;
    private String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
