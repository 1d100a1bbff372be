// Stand-in for com.google.android.ump.FormError (User Messaging Platform): a consent error. The
// stand-in never produces one.
package com.google.android.ump;

public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
