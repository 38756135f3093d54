package com.flurry.android.marketing;

/**
 * Plain stand-in for Flurry's marketing module (an outside service's client): it holds its options.
 */
public class FlurryMarketingModule {
    final FlurryMarketingOptions options;

    public FlurryMarketingModule(FlurryMarketingOptions options) {
        this.options = options;
    }
}
