/*
 * initialize() takes effect at once here, unlike the real SDK, which initialises asynchronously.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the Audience Network SDK's entry point (an outside ad service): it remembers
 * that it was initialised.
 */
public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
        Log.i("AudienceNetworkAds", "initialize");
    }
}
