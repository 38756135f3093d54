package com.google.android.gms.ads;

/**
 * Plain stand-in for an AdMob ad request (an outside ad service): it carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
