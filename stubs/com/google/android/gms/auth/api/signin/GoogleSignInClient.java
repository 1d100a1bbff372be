// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In): its
// sign-in intent opens LocalSignInActivity (see GoogleSignIn for the setting that names the
// account); sign-out and revoke forget the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Intent getSignInIntent() {
        StringBuilder scopes = new StringBuilder();
        for (Scope scope : options.scopes) {
            scopes.append(scope.getScopeUri()).append(' ');
        }
        return new Intent(context, LocalSignInActivity.class)
                .putExtra(GoogleSignIn.EXTRA_SCOPES, scopes.toString().trim());
    }

    public Task<Void> signOut() {
        GoogleSignIn.prefs(context).edit().remove(GoogleSignIn.KEY_SIGNED_IN).remove(GoogleSignIn.KEY_SCOPES).commit();
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        return signOut();
    }
}
