// Part of the Google Sign-In stand-in (no class of that library): the screen that
// GoogleSignInClient.getSignInIntent() opens. It shows nothing. It signs in the local account that
// the setting names (the system property "stub.signin.account", else the SharedPreferences file
// "stub_signin", key "account"), grants the scopes that the intent asks for, keeps the account
// until sign-out or revoke, and finishes with RESULT_OK and data for
// GoogleSignIn.getSignedInAccountFromIntent. With no account set it finishes RESULT_CANCELED with
// an "error" extra. Needs a manifest entry:
//   <activity android:name="com.google.android.gms.auth.api.signin.LocalSignInActivity" android:exported="false"/>
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class LocalSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = GoogleSignIn.settingAccount(this);
        if (account == null) {
            setResult(RESULT_CANCELED, new Intent().putExtra(GoogleSignIn.EXTRA_ERROR,
                    "No local account to sign in: set " + GoogleSignIn.SETTING_PROPERTY));
        } else {
            String scopes = getIntent().getStringExtra(GoogleSignIn.EXTRA_SCOPES);
            if (scopes == null) scopes = "";
            GoogleSignIn.prefs(this).edit()
                    .putString(GoogleSignIn.KEY_SIGNED_IN, account)
                    .putString(GoogleSignIn.KEY_SCOPES, scopes)
                    .commit();
            setResult(RESULT_OK, new Intent()
                    .putExtra(GoogleSignIn.EXTRA_EMAIL, account)
                    .putExtra(GoogleSignIn.EXTRA_SCOPES, scopes));
        }
        finish();
    }
}
