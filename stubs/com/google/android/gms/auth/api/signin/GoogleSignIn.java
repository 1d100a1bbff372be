// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In, Play services).
// No Google account or network: nobody is signed in until the sign-in intent (see
// LocalSignInActivity) signs in the local account that a setting names:
//   the system property "stub.signin.account" (e.g. -Dstub.signin.account=me@example.org), or else
//   the SharedPreferences file "stub_signin", key "account".
// The signed-in account (email and granted scopes) is kept in the SharedPreferences file
// "stub_signin" (keys "signed_in", "signed_in_scopes") until signOut() or revokeAccess().
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignIn {
    static final String PREFS = "stub_signin";
    static final String SETTING_PROPERTY = "stub.signin.account";
    static final String SETTING_KEY = "account";
    static final String KEY_SIGNED_IN = "signed_in";
    static final String KEY_SCOPES = "signed_in_scopes";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_SCOPES = "scopes";
    static final String EXTRA_ERROR = "error";

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences p = prefs(context);
        String email = p.getString(KEY_SIGNED_IN, null);
        if (email == null) return null;
        return new GoogleSignInAccount(email, scopes(p.getString(KEY_SCOPES, "")));
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** Succeeds with the account when data is the sign-in screen's RESULT_OK data, else fails. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            return Tasks.forException(new Exception(error != null ? error : "sign-in did not finish"));
        }
        String s = data.getStringExtra(EXTRA_SCOPES);
        return Tasks.forResult(new GoogleSignInAccount(email, scopes(s == null ? "" : s)));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The local account that the setting names, or null. */
    static String settingAccount(Context context) {
        String account = System.getProperty(SETTING_PROPERTY);
        if (account == null || account.trim().isEmpty()) {
            account = prefs(context).getString(SETTING_KEY, null);
        }
        return account == null || account.trim().isEmpty() ? null : account.trim();
    }

    static Set<Scope> scopes(String joined) {
        Set<Scope> set = new LinkedHashSet<>();
        for (String uri : joined.split(" ")) {
            if (!uri.isEmpty()) set.add(new Scope(uri));
        }
        return set;
    }
}
