// Stand-in for com.google.android.ump.ConsentRequestParameters (User Messaging Platform): the
// parameters of a consent update, which the stand-in does not need.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
