/*
 * Serves as one callback object for MainActivity. A bottom-navigation selection maps each of four
 * menu IDs to a new fragment passed to host.replace_fragment, and the end of consent gathering
 * initializes the application through MyApplication.init.
 */
package com.landelio.noty.notepad.views.activities;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.landelio.noty.notepad.MyApplication;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.utils.ConsentManager;
import com.landelio.noty.notepad.views.fragment.FavFragment;
import com.landelio.noty.notepad.views.fragment.MainFragment;
import com.landelio.noty.notepad.views.fragment.MoreFragment;
import com.landelio.noty.notepad.views.fragment.ReminderFragment;

final class NavigationConsentListener implements
        ConsentManager.OnConsentGatheringCompleteListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    private final MainActivity host;

    NavigationConsentListener(MainActivity host) {
        this.host = host;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.nav_main) {
            // A fresh fragment is built on every selection, but replace_fragment drops it if a
            // fragment with the same tag already exists.
            host.replace_fragment(new MainFragment());
            return true;
        }

        if (itemId == R.id.nav_fav) {
            host.replace_fragment(new FavFragment());
            return true;
        }

        if (itemId == R.id.nav_reminder) {
            host.replace_fragment(new ReminderFragment());
            return true;
        }

        if (itemId == R.id.nav_more) {
            host.replace_fragment(new MoreFragment());
            return true;
        }

        // Returning false for any other ID tells the navigation view not to treat that item as
        // selected.
        return false;
    }

    @Override
    public void consentGatheringComplete() {
        // The application context is passed so that the initialization does not hold on to the
        // activity.
        MyApplication.init(host.getApplicationContext());
    }
}
