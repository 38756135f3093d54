package com.flurry.android.marketing;

/**
 * Plain stand-in for Flurry's marketing module (an outside service's client).
 */
public class FlurryMarketingModule {

    /**
     * The options are ignored.
     */
    public FlurryMarketingModule(FlurryMarketingOptions options) {
    }
}
