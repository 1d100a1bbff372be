// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK): initialisation, which
// here has nothing to do and completes at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
