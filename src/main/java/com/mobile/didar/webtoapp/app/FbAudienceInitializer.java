/*
 * Initializes the ad SDK only when it reports that it isn't initialized yet, so repeated calls
 * from several places do nothing more.
 */
package com.mobile.didar.webtoapp.app;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Initialises the Audience Network ads once for the app.
 */
public class FbAudienceInitializer {

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
