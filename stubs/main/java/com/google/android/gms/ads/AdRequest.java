// Stand-in for Google's Mobile Ads SDK: an ad request and its builder, carrying nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
