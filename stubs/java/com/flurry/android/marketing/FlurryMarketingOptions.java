package com.flurry.android.marketing;

/**
 * Plain stand-in for Flurry's marketing options (an outside service's client): the builder calls that
 * this app makes; the values are kept and not used.
 */
public class FlurryMarketingOptions {
    String channelId;

    public static class Builder {
        private final FlurryMarketingOptions options = new FlurryMarketingOptions();

        public Builder setupMessagingWithAutoIntegration() { return this; }
        public Builder withDefaultNotificationChannelId(String channelId) { options.channelId = channelId; return this; }
        public Builder withDefaultNotificationIconResourceId(int resourceId) { return this; }
        public Builder withDefaultNotificationIconAccentColor(int color) { return this; }

        public FlurryMarketingOptions build() {
            return options;
        }
    }
}
