// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK): an ad request with no
// targeting. The stand-in ads never go to the network.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
