package com.landelio.noty.notepad.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.LocalSignInActivity;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.models.NoteHist;
import com.landelio.noty.notepad.views.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen starts a sync on its own only when auto-sync is on and the history changed since the last one. */
@RunWith(RobolectricTestRunner.class)
public class AutoSyncTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        System.clearProperty("stub.signin.account");
    }

    private boolean syncStartedWhenMainCloses() {
        while (shadowOf(app).getNextStartedService() != null) ; // what opening the screen started
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            if (SyncService.class.getName().equals(s.getComponent().getClassName())) return true;
        }
        return false;
    }

    @Test
    public void syncStartsOnlyWhenOnSignedInAndHistoryChanged() {
        System.setProperty("stub.signin.account", "me@example.org");
        Robolectric.buildActivity(LocalSignInActivity.class, GoogleSignIn.getClient(app,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(new Scope(Scopes.DRIVE_FILE)).build()).getSignInIntent()).create();
        Data.notifySyncHist(app, NoteHist.Action.CREATED, "n1");

        Data.getSession(app).setAutoSync(false);
        assertFalse(syncStartedWhenMainCloses());
        Data.getSession(app).setAutoSync(true);
        assertTrue(syncStartedWhenMainCloses());
        Data.getSession(app).setLastSyncID(Data.getSyncHist(app).version);
        assertFalse(syncStartedWhenMainCloses()); // nothing changed since the last sync
    }
}
