// Stand-in for com.google.android.gms.common.Scopes (Google Play services): OAuth scope names.
package com.google.android.gms.common;

public final class Scopes {
    public static final String DRIVE_FILE = "https://www.googleapis.com/auth/drive.file";

    private Scopes() {
    }
}
