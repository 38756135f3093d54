package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the AdMob SDK's entry point (an outside ad service): initialising is logged.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "initialize " + applicationId);
    }
}
