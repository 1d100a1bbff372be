/*
 * Hosts four bottom-navigation tabs and switches between them by hiding and showing fragments,
 * each kept in the fragment manager under its class's simple name. When a tab is selected,
 * NavigationConsentListener calls replace_fragment. A restored state, a launch extra or a new
 * intent picks a tab by name through replace_fragment_by_tag, which selects the menu item so that
 * the listener does the swap. On creation the activity may require a PIN (request 999), ask for
 * notification permission, show a rating dialog and start consent gathering. On destruction it may
 * start the sync service.
 */
package com.landelio.noty.notepad.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.ActivityMainBinding;
import com.landelio.noty.notepad.services.CustomNotificationService;
import com.landelio.noty.notepad.services.SyncService;
import com.landelio.noty.notepad.utils.ConsentManager;
import com.landelio.noty.notepad.views.customs.BaseActivity;
import com.landelio.noty.notepad.views.dialogs.RatingDialog;

public class MainActivity extends BaseActivity
{
    public ActivityMainBinding b;

    public final NavigationConsentListener mOnNavigationItemSelectedListener = new NavigationConsentListener(this);

    /**
     * Set by the first back press, so a rating dialog appears at most once per activity instance;
     * every later back press only sends the task to the background.
     */
    public boolean exited = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result from the PIN screen other than RESULT_OK closes this activity, so leaving the
        // PIN screen does not leave this screen open.
        if(requestCode == 999 && resultCode != Activity.RESULT_OK)
            finish();
    }

    @Override
    public final void onBackPressed()
    {
        if(!exited)
        {
            exited = true;

            Data.getSession(this).isPremium();

            if(!Data.getSession(this).isRated())
            {
                new RatingDialog(MainActivity.this, true).show();
            }
            else
                moveTaskToBack(true);
        }
        else
            moveTaskToBack(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        b = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        b.navigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener);

        // The saved tab name is written by onSaveInstanceState; a missing name falls back to the
        // main tab.
        if(savedInstanceState != null)
        {
            String frag = savedInstanceState.getString("CUR_FRAG");
            replace_fragment_by_tag(frag);
        }
        else
            b.navigation.setSelectedItemId(R.id.nav_main);

        // The FRAG extra is checked after the restore, so it takes precedence over the restored
        // tab.
        String frag = getIntent().getStringExtra("FRAG");
        if(frag != null)
            replace_fragment_by_tag(frag);

        if(Data.getSession(this).isLockMode())
            startActivityForResult(new Intent(this, PinActivity.class), 999);

        // POST_NOTIFICATIONS is a runtime permission only from API 33; request code 20 is checked
        // in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 20);
            }
        }

        // The dialog shows only when getOpenN() is exactly 3, not 3 or more.
        if(Data.getSession(this).getOpenN() == 3 && !Data.getSession(this).isRated())
        {
            new RatingDialog(MainActivity.this, false).show();
        }

        ConsentManager.getInstance(getApplicationContext()).gatherConsent(this, new NavigationConsentListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tools notification that could not be posted before the grant is posted now.
        if(requestCode == 20 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && Data.getSession(this).isStatusBar())
            CustomNotificationService.show(this);
    }

    @Override
    public final void onNewIntent(@NonNull Intent intent)
    {
        super.onNewIntent(intent);

        // Without setIntent, getIntent would still return the old launch intent and its old FRAG
        // extra.
        setIntent(intent);

        String frag = getIntent().getStringExtra("FRAG");

        if(frag != null)
            replace_fragment_by_tag(frag);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // replace_fragment sets the primary navigation fragment, so its simple name matches the
        // names that replace_fragment_by_tag accepts.
        Fragment curFrag = getSupportFragmentManager().getPrimaryNavigationFragment();

        if(curFrag != null)
            outState.putString("CUR_FRAG", curFrag.getClass().getSimpleName());
    }

    /**
     * Keeps one instance per tab. For example, selecting Fav twice first adds the given
     * FavFragment under the tag "FavFragment"; the second time the existing one is found and
     * shown, and the new instance is never added.
     */
    public final void replace_fragment(Fragment fragment)
    {
        final String tagText = fragment.getClass().getSimpleName();
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        final Fragment currentFragment = getSupportFragmentManager().getPrimaryNavigationFragment();
        final Fragment newFragment = getSupportFragmentManager().findFragmentByTag(tagText);

        if(currentFragment != null)
        {
            // Hiding and showing do not change a fragment's lifecycle, so onPause and onResume are
            // called by hand; onResume is skipped for a fragment whose view has not been created
            // yet.
            currentFragment.onPause();
            fragmentTransaction.hide(currentFragment);
        }

        if(newFragment == null)
            fragmentTransaction.add(R.id.content, fragment, tagText);
        else
        {
            fragmentTransaction.show(newFragment);

            if(newFragment.getView() != null)
                newFragment.onResume();
        }

        fragmentTransaction.setPrimaryNavigationFragment(newFragment == null ? fragment : newFragment);
        // commitNow applies the change at once, so getPrimaryNavigationFragment already returns
        // the new tab when this method returns.
        fragmentTransaction.commitNow();
    }

    public final void replace_fragment_by_tag(String tag)
    {
        if(tag == null)
        {
            b.navigation.setSelectedItemId(R.id.nav_main);
            return;
        }

        switch (tag)
        {
            case "MainFragment":
                b.navigation.setSelectedItemId(R.id.nav_main);
            break;

            case "MoreFragment":
                b.navigation.setSelectedItemId(R.id.nav_more);
            break;

            case "FavFragment":
                b.navigation.setSelectedItemId(R.id.nav_fav);
            break;

            case "ReminderFragment":
                b.navigation.setSelectedItemId(R.id.nav_reminder);
            break;

            // Any unknown name falls back to the main tab, like a null one.
            default:
                b.navigation.setSelectedItemId(R.id.nav_main);
            break;
        }
    }

    @Override
    public final void onDestroy()
    {
        // A sync starts only if auto-sync is on, no sync is running, a Google account is signed in
        // and the last synced ID differs from the sync history's version.
        if(Data.getSession(getApplicationContext()).isAutoSync() && !SyncService.running &&
                GoogleSignIn.getLastSignedInAccount(getApplicationContext()) != null &&
                Data.getSession(getApplicationContext()).getLastSyncID() != Data.getSyncHist(getApplicationContext()).version)
        {
            try
            {
                ContextCompat.startForegroundService(getApplicationContext(), new Intent(getApplicationContext(), SyncService.class));
            }
            catch (Exception e){}
        }

        super.onDestroy();
    }
}
