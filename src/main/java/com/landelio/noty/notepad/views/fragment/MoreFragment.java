/*
 * Drives the "more" screen, where each row opens another activity, a share sheet, a rating dialog
 * or a purchase sheet, and the header controls Google account sign-in and cloud sync. Tapping sync
 * either launches Google sign-in with the Drive file scope or starts SyncService. A successful
 * sign-in is handled in onActivityResult, which saves the account to the Data session and starts a
 * sync. Local broadcasts "ACTION_START" and "ACTION_END" reach the receiver, which calls
 * setSyncing to animate or settle the sync row. setProfile and disconnect switch the header
 * between its signed-in and signed-out looks.
 */
package com.landelio.noty.notepad.views.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.landelio.noty.notepad.R;
import com.landelio.noty.notepad.data.Data;
import com.landelio.noty.notepad.databinding.FragmentMoreBinding;
import com.landelio.noty.notepad.services.SyncService;
import com.landelio.noty.notepad.utils.MDate;
import com.landelio.noty.notepad.views.activities.FeedbackActivity;
import com.landelio.noty.notepad.views.activities.SettingsActivity;
import com.landelio.noty.notepad.views.activities.TagsActivity;
import com.landelio.noty.notepad.views.activities.TrashActivity;
import com.landelio.noty.notepad.views.activities.WidgetsActivity;
import com.landelio.noty.notepad.views.dialogs.MyPrDialog;
import com.landelio.noty.notepad.views.dialogs.PurchaseSheet;
import com.landelio.noty.notepad.views.dialogs.RatingDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MoreFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView, so every method that touches it relies
     * on the view being alive.
     */
    public FragmentMoreBinding b;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attach because the fragment framework adds the returned root to the
        // container itself.
        b = FragmentMoreBinding.inflate(inflater, container, false);
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration at the end of onViewCreated, so each view lifetime holds
        // exactly one registration of the receiver.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
        b = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() == null) return;

        // With no signed-in account this starts the sign-in flow. Otherwise it starts a sync
        // directly.
        b.syncC.setOnClickListener(v -> {
            if (GoogleSignIn.getLastSignedInAccount(getContext()) == null) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestScopes(new Scope(Scopes.DRIVE_FILE))
                        .build();
                Intent signInIntent = GoogleSignIn.getClient(getContext(), gso).getSignInIntent();
                // Request code 12 is the one onActivityResult checks to pick up the sign-in
                // result.
                startActivityForResult(signInIntent, 12);
            } else {
                // Any exception from starting the foreground service is swallowed, so the tap then
                // has no visible effect.
                try {
                    Intent service = new Intent(getContext(), SyncService.class);
                    ContextCompat.startForegroundService(getContext().getApplicationContext(), service);
                } catch (Exception ignored) {
                }
            }
        });

        b.tag.setOnClickListener(v -> startActivity(new Intent(getContext(), TagsActivity.class)));

        b.trash.setOnClickListener(v -> startActivity(new Intent(getContext(), TrashActivity.class)));

        b.share.setOnClickListener(v -> {
            // The share text is the R.string.share template filled with a Play Store link built
            // from the running package name.
            String msg = getString(R.string.share, "https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(intent);
        });

        b.rate.setOnClickListener(v -> new RatingDialog(getActivity(), false).show());

        b.feedback.setOnClickListener(v -> startActivity(new Intent(getActivity(), FeedbackActivity.class)));

        b.widgets.setOnClickListener(v -> startActivity(new Intent(getActivity(), WidgetsActivity.class)));

        b.setting.setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingsActivity.class)));

        b.exit.setOnClickListener(v -> disconnect());

        // Premium users never see the ads row, and the purchase-sheet listener is only attached
        // for non-premium users.
        if (Data.getSession(getContext()).isPremium()) {
            b.disableAds.setVisibility(View.GONE);
        } else {
            b.disableAds.setVisibility(View.VISIBLE);
            b.disableAds.setOnClickListener(v -> {
                PurchaseSheet bottomSheetDialog = new PurchaseSheet();
                bottomSheetDialog.show(getChildFragmentManager(), bottomSheetDialog.getTag());
            });
        }

        // Fills the header from the cached account. When there is none, the header keeps its
        // inflated look.
        if (GoogleSignIn.getLastSignedInAccount(getContext()) != null) {
            setProfile(true);
        }

        // Widgets are hidden below API 24 (Android N).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            b.widgets.setVisibility(View.GONE);
        }

        // These two actions are the only ones the receiver reacts to.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_START");
        intentFilter.addAction("ACTION_END");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Turns the returned intent into an account. Success and failure are reported
                // asynchronously through the listeners below.
                GoogleSignIn.getSignedInAccountFromIntent(data)
                        .addOnSuccessListener(requested -> {
                            // The task may complete after the fragment detaches, so it stops here
                            // when there is no context.
                            if (getContext() == null) return;

                            // Sign-in can succeed without the Drive file scope. In that case the
                            // user is told, and access is revoked through disconnect.
                            if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getContext()), new Scope(Scopes.DRIVE_FILE))) {
                                Toast.makeText(getContext(), R.string.need_permission, Toast.LENGTH_LONG).show();
                                disconnect();
                                return;
                            }

                            Data.getSession(getContext()).setEmail(requested.getEmail());
                            // Resetting lastSync to 0 makes setSyncing show the no-sync text until
                            // a sync for this account records a time.
                            Data.getSession(getContext()).setLastSync(0);
                            if (requested.getPhotoUrl() != null) {
                                Data.getSession(getContext()).setProfile(requested.getPhotoUrl().toString());
                            } else {
                                Data.getSession(getContext()).setProfile(null);
                            }
                            // Writes the updated session out after all three fields are set.
                            Data.save(getContext());

                            b.name.setText(requested.getEmail());
                            if (requested.getPhotoUrl() != null) {
                                Glide.with(getContext()).load(requested.getPhotoUrl()).into(b.picture);
                            } else {
                                b.picture.setImageResource(R.drawable.ic_profile);
                            }

                            b.exit.setVisibility(View.VISIBLE);

                            // Starts the first sync for the new account straight away. A start
                            // failure is ignored, as in the click handler.
                            try {
                                Intent service = new Intent(getContext(), SyncService.class);
                                ContextCompat.startForegroundService(getContext().getApplicationContext(), service);
                            } catch (Exception ignored) {
                            }
                        })
                        .addOnFailureListener(e -> {
                            // Concatenating with "" keeps a null message from reaching makeText as
                            // null.
                            Toast.makeText(getContext(), "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        });
            } else if (data != null) {
                // On a cancelled or failed sign-in, each non-null extra in the result is shown as
                // its own toast.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    for (String key : bundle.keySet()) {
                        Object value = bundle.get(key);
                        if (value != null) {
                            Toast.makeText(getContext(), "" + value, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passing false resets the header to its signed-out look. Passing true requires a cached
     * account, because its email and photo are read without a null check.
     */
    public final void setProfile(boolean signedIn) {
        if (!signedIn) {
            b.name.setText(R.string.sync_login);
            b.syncSub.setText(R.string.sync_summery);
            b.picture.setImageResource(R.drawable.ic_profile_def);
            b.exit.setVisibility(View.GONE);
            return;
        }

        b.name.setText(GoogleSignIn.getLastSignedInAccount(getContext()).getEmail());
        if (GoogleSignIn.getLastSignedInAccount(getContext()).getPhotoUrl() != null) {
            Glide.with(getContext()).load(GoogleSignIn.getLastSignedInAccount(getContext()).getPhotoUrl()).into(b.picture);
        } else {
            b.picture.setImageResource(R.drawable.ic_profile);
        }
        // Reads the static running flag, so the header matches a sync that was already in progress
        // before this view existed.
        setSyncing(SyncService.running);

        b.exit.setVisibility(View.VISIBLE);
    }

    /**
     * Called from setProfile and from the receiver. It returns early when detached, because the
     * lookups below need a context.
     */
    public final void setSyncing(boolean isSyncing) {
        if (getContext() == null) return;

        // The selected state on the icon mirrors the syncing flag, so its drawable or style can
        // follow it.
        b.syncIC.setSelected(isSyncing);
        if (!isSyncing) {
            b.syncIC.clearAnimation();
            // A lastSync of 0 means no sync time has been recorded, either because sign-in just
            // reset it or because no sync has finished yet.
            if (Data.getSession(getContext()).getLastSync() != 0) {
                // The timestamp is formatted as month-day plus time, in a 12-hour pattern with
                // AM/PM or a 24-hour pattern, depending on MDate.is12HourFormat.
                b.syncSub.setText(getString(R.string.last_sync,
                        new SimpleDateFormat(MDate.is12HourFormat() ? "MM-dd h:mm a" : "MM-dd, HH:mm", Locale.getDefault()).format(Data.getSession(getContext()).getLastSync())));
            } else {
                b.syncSub.setText(R.string.no_sync);
            }
            b.syncSub.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_100));
            b.syncIC.setColorFilter(ContextCompat.getColor(getContext(), R.color.txt_300));
            return;
        }

        b.syncSub.setText(R.string.in_sync);
        // The animation keeps rotating until the not-syncing branch calls clearAnimation.
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.infinite_rotation);
        b.syncIC.startAnimation(rotate);
        b.syncSub.setTextColor(ContextCompat.getColor(getContext(), R.color.indicator));
        b.syncIC.setColorFilter(ContextCompat.getColor(getContext(), R.color.indicator));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the header is rebuilt from the current
        // cached account and the running flag.
        if (!hidden) {
            setProfile(GoogleSignIn.getLastSignedInAccount(getContext()) != null);
        }
    }

    /**
     * Builds the same options as sign-in so the client targets the same configuration, then
     * revokes access while a MyPrDialog is shown.
     */
    public final void disconnect() {
        if (getContext() == null) return;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(Scopes.DRIVE_FILE))
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);

        Dialog dialog = new MyPrDialog(getContext());
        dialog.show();
        mGoogleSignInClient.revokeAccess().addOnCompleteListener(task -> {
            // Returns early if the fragment has detached by the time revocation completes.
            if (getContext() == null) return;
            // The header is reset only when revocation succeeds, but the dialog is dismissed
            // either way.
            if (task.isSuccessful()) {
                setProfile(false);
            }
            dialog.dismiss();
        });
    }

    /**
     * The callback hops to the UI thread before touching views. Intents with no action, or any
     * other action, are ignored.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(() -> {
                if (intent.getAction() != null) {
                    if (intent.getAction().equals("ACTION_START")) {
                        setSyncing(true);
                    } else if (intent.getAction().equals("ACTION_END")) {
                        setSyncing(false);
                    }
                }
            });
        }
    };

}
