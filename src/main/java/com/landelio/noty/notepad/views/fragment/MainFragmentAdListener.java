/*
 * An AdMob AdListener whose ad-closed and failed-to-load callbacks are left empty.
 */
package com.landelio.noty.notepad.views.fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class MainFragmentAdListener extends AdListener {
    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public final void onAdLoaded() {
        throw null;
    }
}
