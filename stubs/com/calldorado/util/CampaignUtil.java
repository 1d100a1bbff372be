package com.calldorado.util;

import android.content.Context;

/** Stand-in for the caller SDK's install-referrer check: no referrer service, so it answers at once. */
public class CampaignUtil {
    public interface ReferralListener {
        void onReferralResponse();
    }

    public static void checkReferrer(Context context, ReferralListener listener) {
        listener.onReferralResponse();
    }
}
