package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's entry point (the service is not rebuilt): initialising does
 * nothing, and no network is used.
 */
public class MobileAds {
    /**
     * Both arguments are ignored.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
