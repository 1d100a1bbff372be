/*
 * Adapter that calls the consent-complete listener when the consent form is dismissed.
 */
package com.landelio.noty.notepad.utils;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    private final ConsentManager.OnConsentGatheringCompleteListener listener;


    public ConsentDismissListener(ConsentManager.OnConsentGatheringCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConsentFormDismissed(@Nullable FormError formError) {
        // Called whether or not formError is set, so the listener cannot tell an error from a
        // normal dismissal.
        listener.consentGatheringComplete();
    }
}
