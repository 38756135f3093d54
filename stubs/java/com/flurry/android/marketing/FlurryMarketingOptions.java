package com.flurry.android.marketing;

/**
 * Plain stand-in for Flurry's marketing options (an outside service's client): the builder calls that
 * this app makes, which change nothing.
 */
public class FlurryMarketingOptions {

    /**
     * Every setter ignores its argument, and build() returns options that carry none of the
     * settings.
     */
    public static class Builder {
        public Builder setupMessagingWithAutoIntegration() { return this; }
        public Builder withDefaultNotificationChannelId(String channelId) { return this; }
        public Builder withDefaultNotificationIconResourceId(int resourceId) { return this; }
        public Builder withDefaultNotificationIconAccentColor(int color) { return this; }

        public FlurryMarketingOptions build() {
            return new FlurryMarketingOptions();
        }
    }
}
