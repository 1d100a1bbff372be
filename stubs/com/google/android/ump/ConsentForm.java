// Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform). No consent form ever
// shows here; only its dismissal listener is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form went as it should (always, here). */
        void onConsentFormDismissed(FormError formError);
    }
}
