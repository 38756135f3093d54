package com.facebook.ads;

import android.content.Context;

/**
 * Plain stand-in for an Audience Network native banner (an outside ad service): it holds its
 * placement id; loading and destroying do nothing.
 */
public class NativeBannerAd {
    final String placementId;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Nothing is requested here, while the real SDK fetches an ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
