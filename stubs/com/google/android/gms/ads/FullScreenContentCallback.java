// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads SDK): what a
// full-screen ad reports while it is shown. Every method does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
