/*
 * Process-wide holder of the UMP ConsentInformation. getInstance builds it once, and gatherConsent
 * requests a consent info update; on success UMP shows the form if one is required. The listener
 * runs after the form closes or after a failed update. AdsUtils reads
 * consentInformation.canRequestAds before it loads or shows ads.
 */
package com.landelio.noty.notepad.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {

    public static ConsentManager instance;
    public final ConsentInformation consentInformation;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete();
    }

    public static ConsentManager getInstance(Context context) {
        // Only the first context is used; later calls ignore theirs and return the same instance.
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public ConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Updates the consent info, shows the consent form when one is required, and then calls the
     * listener: on dismissal (ConsentDismissListener) or on an update failure (BillingListener).
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // Default parameters: no extra consent options are set.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentDismissListener(listener)),
                new BillingListener(listener));
    }


}
