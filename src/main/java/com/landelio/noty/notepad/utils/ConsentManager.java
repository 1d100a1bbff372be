package com.landelio.noty.notepad.utils;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the UMP consent info. The first context passed to getInstance is the one used.
 */
public class ConsentManager {

    public static ConsentManager instance;
    public final ConsentInformation consentInformation;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete();
    }

    public static ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public ConsentManager(Context context) {
        // Ad code checks canRequestAds on this before any load or show.
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }


}
