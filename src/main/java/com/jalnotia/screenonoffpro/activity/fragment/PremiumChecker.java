package com.jalnotia.screenonoffpro.activity.fragment;

/**
 * What billing last said of the premium product: false until BillingHelper finds it
 * purchased, then true for the rest of the process.
 */
public class PremiumChecker {
    private static boolean premium;

    public static boolean isPremium() {
        return premium;
    }

    public static void setPremium(boolean purchased) {
        premium = purchased;
    }
}
