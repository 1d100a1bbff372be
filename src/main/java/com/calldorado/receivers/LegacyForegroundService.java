/*
 * Runs call handling in the foreground for each phone-state broadcast it is handed, turning
 * ringing, off-hook and idle transitions into caller-ID work. It starts a contact lookup or remote
 * search when a call begins and shows the caller in its notification. When the phone is idle again
 * it uses settings and the search result to decide whether to open the aftercall screen.
 * onStartCommand unwraps the broadcast, restores previousState from the shared PhoneStateData and
 * calls processIntent, which leads to onCallStarted or onCallEnded. PhoneStateData, Configs and
 * the static Search listener list are shared with the rest of the SDK.
 */
package com.calldorado.receivers;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.AftercallConfig;
import com.calldorado.configs.Configs;
import com.calldorado.configs.HistoryConfig;
import com.calldorado.configs.SdkConfig;
import com.calldorado.log.Logger;
import com.calldorado.permissions.PermissionChecker;
import com.calldorado.phone.CallLogManager;
import com.calldorado.phone.CallStatsHandler;
import com.calldorado.phone.PhoneStateData;
import com.calldorado.phone.data_models.NoShowList;
import com.calldorado.receivers.chain.AbstractReceiver;
import com.calldorado.receivers.chain.SearchReceiverWorker;
import com.calldorado.search.Search;
import com.calldorado.search.contact.ContactApi;
import com.calldorado.search.data_models.Item;
import com.calldorado.search.data_models.Phone;
import com.calldorado.stats.StatsHelper;
import com.calldorado.stats.StatsReceiver;
import com.calldorado.translations.TranslationHelper;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.aftercall.reengagement.database.dao.EventDao;
import com.calldorado.ui.aftercall.reengagement.database.dao.EventModel;
import com.calldorado.ui.debug_dialog_items.InvestigationStore;
import com.calldorado.ui.settings.SettingsStore;
import com.calldorado.ui.shared_wic_aftercall.viewpager.pages.cards_page.CardsViewPage;
import com.calldorado.ui.wic.WICController;
import com.calldorado.util.CampaignUtil;
import com.calldorado.util.IntentUtil;
import com.calldorado.util.PermissionsUtil;
import com.calldorado.util.TelephonyUtil;
import com.calldorado.util.UpgradeUtil;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LegacyForegroundService extends Service {
    private static final String TAG = "ForegroundService";
    /**
     * Used by startForeground, updateNotification and both cancel calls in finishService, so
     * caller updates replace the placeholder notification instead of adding a second one.
     */
    public static final int FOREGROUND_NOTIFICATION_ID = 11553353;
    /**
     * Returned from onBind; it is given only a weak reference to this service, so a held binder
     * does not keep the service from being garbage collected.
     */
    public final CallBinder callBinder = new CallBinder();
    /**
     * The phone-state broadcast unwrapped from the start intent's extra_intent extra;
     * processIntent reads its action, state and number.
     */
    public Intent extraIntent;
    /**
     * Assigned in onStartCommand only when the start intent carries an Intent under extra_intent;
     * processIntent, onCallStarted, handleSearchResult and the other setting checks dereference
     * it, so they must not run before that.
     */
    public SettingsStore settings;
    public Context context;
    /**
     * Set true by finishService and back to false on each onStartCommand; updateNotification,
     * scheduleTimeout, onServiceTimeout and NotificationUpdater check it, so work queued before
     * the service stopped does nothing.
     */
    public boolean finished = false;
    public CalldoradoApplication calldoradoApplication;
    public Configs configs;
    public PhoneStateData phoneStateData;
    /**
     * Added to Search.listeners in onStartCommand and removed in finishService, so each new search
     * result redraws the notification with the caller's name and number while the service runs.
     */
    public final Search.SearchListener searchListener = this::updateNotification;

    /**
     * Assigned only when onStartCommand finds the SDK initialized; the call-state handlers call
     * destroy and createWic on it.
     */
    public WICController wicController;

    /**
     * Phone state seen before the broadcast being handled, copied from PhoneStateData in
     * onStartCommand; compared with the new state to tell first broadcasts, repeats and
     * transitions apart. onPhoneStateChanged sets it to IDLE once a call ends.
     */
    public int previousState;

    /**
     * Time of the stored phone state; used only by the 120-minute staleness check in
     * onStartCommand.
     */
    public long lastCallTimeMs;

    /**
     * Name last shown in the notification; NotificationUpdater repeats the update only while this
     * still equals the default caller name.
     */
    public String lastNotificationName = "";

    /**
     * The shared phone state already holds the new state when this runs, so previousState is the
     * only record of the old one. In the active case the pair of states and whether a number is
     * known decide between a new call, a repeat broadcast bringing the number, a repeat without
     * one, and the return to idle; onPhoneStateChanged is called only for real transitions.
     */
    public final void processIntent(Intent intent) {
        Logger.debug(TAG, "processIntent");

        // True for a transition into a call that does not come from ringing: IDLE to RINGING and
        // IDLE to OFFHOOK count, while RINGING to OFFHOOK (answering) and repeats do not, so an
        // answered incoming call reports CALL_STARTED once.
        boolean sendFirstRinging = previousState != phoneStateData.phoneState && phoneStateData.phoneState != TelephonyManager.CALL_STATE_IDLE && previousState != TelephonyManager.CALL_STATE_RINGING;

        if (sendFirstRinging) {
            IntentUtil.sendFirebaseEventIfPossibleExtended(context, "CALL_STARTED_" + configs.sdkConfig().sdkVariant.toUpperCase(), IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "", null);
        }

        Logger.debug(TAG, "CanDrawOverlay=" + PermissionChecker.canDrawOverlays(context));

        // A broadcast marked shouldTriggerAcFromSms skips all state handling and goes straight
        // through the call-end path, recorded as CALL_ENDED_ACFROMSMS.
        if(intent.getBooleanExtra("shouldTriggerAcFromSms", false)) {
            Logger.debug(TAG, "processIntent()   starting Aftercall after sending a sms");
            sendCallEndedEvent("ACFROMSMS");
            onCallEnded();
            return;
        }

        boolean noActivation = settings.isDisabled();

        Logger.debug(TAG, "!Util.isCalldoradoAccepted(context) = " + PermissionsUtil.isCalldoradoAccepted(context));
        StatsHelper.track(context, "Phone State");

        Logger.debug(TAG, "PermissionsUtil.isCalldoradoAccepted(context) = " + PermissionsUtil.isCalldoradoAccepted(context));

        final boolean isTest = configs.sdkConfig().isTestMode();
        // Call handling runs when the user has not disabled the SDK in settings and the SDK config
        // is enabled; test mode forces it on regardless of both.
        if (((!noActivation && configs.sdkConfig().isEnabled()) || isTest)) {

            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {

                Logger.info(TAG, "ACTION PHONE_STATE");
                // Key=value pairs joined by commas for the log; the counter leaves the separator
                // off after the last key, e.g. extras a and b give a=1,b=2.
                StringBuilder extrasString = new StringBuilder();

                if (intent.getExtras() != null) {
                    int counter = 0;
                    for (String key : intent.getExtras().keySet()) {
                        extrasString.append(key);
                        extrasString.append("=");
                        extrasString.append(intent.getExtras().get(key));
                        if (counter != intent.getExtras().size() - 1) {
                            extrasString.append(",");
                        }
                        counter++;

                    }
                }

                Logger.debug(TAG, "Intent extra: " + extrasString.toString());

                int currentState = TelephonyUtil.getPhoneState(intent);

                // Only used for logging; an unexpected state value keeps the idle label.
                String stateString = TelephonyManager.EXTRA_STATE_IDLE;

                switch (currentState) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        stateString = TelephonyManager.EXTRA_STATE_IDLE;
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        stateString = TelephonyManager.EXTRA_STATE_OFFHOOK;
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        stateString = TelephonyManager.EXTRA_STATE_RINGING;
                        break;
                }

                Logger.debug(TAG, "currentState: " + stateString);

                // Same test as sendFirstRinging, marking the first broadcast of a new call. The
                // number left from the previous call is cleared so it cannot be attached to this
                // one, unless a call is still marked active.
                if (currentState != TelephonyManager.CALL_STATE_IDLE && previousState != currentState && previousState != TelephonyManager.CALL_STATE_RINGING) {
                    phoneStateData.setPhoneState(currentState);
                    Logger.debug(TAG, "First broadcast, resetting phonenumber");
                    if (!phoneStateData.callActive) {
                        phoneStateData.setPhoneNumber(null);
                    }
                }
                Logger.debug(TAG, "phoneStateData.getRawPhoneNumber(): " + phoneStateData.getPhoneNumber());

                String phoneNumber = null;

                // The broadcast's number is read only while no number is stored, so a later
                // broadcast cannot replace the number of the call in progress.
                if (intent.getExtras() != null && TextUtils.isEmpty(phoneStateData.getPhoneNumber())) {
                    phoneNumber = intent.getExtras()
                            .getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
                }
                Logger.info(TAG, "Phone number = " + phoneNumber);

                if (phoneNumber != null && !phoneStateData.callActive) {
                    phoneStateData.setPhoneNumber(phoneNumber);
                }

                // Five cases follow. A change to a non-idle state with a known number marks the
                // call active and starts it; a change to idle ends it; a repeat of the same state
                // that brings a number fills in the caller; a repeat without a number waits for
                // the call log; any other change starts the call without marking it active.
                if (currentState != TelephonyManager.CALL_STATE_IDLE && previousState != currentState
                        && !TextUtils.isEmpty(phoneStateData.getPhoneNumber())) {
                    Logger.debug(TAG, "Broadcast handling - got the number in the first broadcast");
                    phoneStateData.setPhoneState(currentState);
                    phoneStateData.setCallActive(true);
                    onPhoneStateChanged(currentState);
                } else if (currentState == TelephonyManager.CALL_STATE_IDLE
                        && previousState != currentState) {

                    Logger.debug(TAG, "Broadcast handling - is in idle state");

                    phoneStateData.setPhoneState(currentState);
                    onPhoneStateChanged(currentState);

                    // this happens when the incoming call BroadCast contains a number
                } else if (previousState == currentState && phoneNumber != null && currentState != TelephonyManager.CALL_STATE_IDLE) {
                    Logger.debug(TAG, "Broadcast handling - second broadcast with number " + phoneStateData.getPhoneNumber());


                    // Only the first broadcast to bring the number runs the lookup; the call is
                    // marked active just below, so later repeats skip it.
                    if (!phoneStateData.callActive) {
                        String number = TelephonyUtil.normalizePhone(
                                phoneStateData.getPhoneNumber());

                        // A formatted number already stored takes precedence over the normalized
                        // raw number.
                        if (!TextUtils.isEmpty(phoneStateData.formattedNumber)) {
                            number = phoneStateData.formattedNumber;
                        }

                        if (TelephonyUtil.isValidPhoneNumber(number)) {

                            String emergencyString =
                                    CalldoradoApplication.getInstance(context).getEmergencyNumbers(context);

                            if (!TelephonyUtil.isEmergenzyNumber(emergencyString, number)) {
                                // With the WIC enabled the lookup runs only once the WIC has been
                                // created; without it, the lookup runs for either call direction
                                // only when the missed-call setting is on.
                                if (settings.isWicEnabled()) {
                                    if (wicController.wicCreated) {
                                        startSearchFromPostPopulate(number, true);
                                    }
                                } else {
                                    if (phoneStateData.incomingCall) {
                                        if (settings.isMissedCallEnabled()) {
                                            startSearchFromPostPopulate(number, false);
                                        }
                                    } else {
                                        if (settings.isMissedCallEnabled()) {
                                            startSearchFromPostPopulate(number, false);
                                        }
                                    }
                                }
                            } else {
                                // Emergency numbers get no caller lookup and any WIC on screen is
                                // removed; a failure while destroying it is ignored.
                                Logger.debug(TAG, "postPopulateTheWic - emergency number!");
                                try {
                                    wicController.destroy("Emergency");
                                } catch (Exception e) {
                                }
                            }

                        } else {
                            Logger.debug(TAG, "postPopulateTheWic - Valid phonenumber");
                        }
                    }

                    if (!TextUtils.isEmpty(phoneStateData.getPhoneNumber())) {
                        phoneStateData.setCallActive(true);
                    }


                } else if (previousState == currentState) {
                    Logger.debug(TAG, "Broadcast handling - double broadcast...returning");
                    // without a number, look it up in the call log once it is written
                    if ((phoneStateData.getPhoneNumber() == null || TextUtils
                            .isEmpty(phoneStateData.getPhoneNumber())) && PermissionChecker.hasPermission(context, Manifest.permission.READ_CALL_LOG)) {
                        CallLogManager.getInstance(context).registerCallLogObserver(new CallStatsHandler(new PostSearchListener(this)));
                    }
                    return;
                } else {
                    // Reached by a changed state with no known number, such as a first RINGING
                    // broadcast without one: the call starts here but callActive stays false, so a
                    // repeat broadcast may still supply the number.
                    Logger.debug(TAG, "Broadcast handling - no number in the first broadcast, changing state");
                    onPhoneStateChanged(currentState);
                }

            }
        } else {
            Logger.debug(TAG, "cdo deactivated1");
            int currentState = TelephonyUtil.getPhoneState(intent);
            // Stats go out only for the first broadcast of a new call, the sendFirstRinging test
            // plus a phone-state action, so repeat broadcasts are not counted twice; a call
            // starting from idle also retries the missing handshake.
            if (currentState != TelephonyManager.CALL_STATE_IDLE && previousState != currentState && previousState != TelephonyManager.CALL_STATE_RINGING && TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                if (previousState == TelephonyManager.CALL_STATE_IDLE && (currentState == TelephonyManager.CALL_STATE_RINGING || currentState == TelephonyManager.CALL_STATE_OFFHOOK)) {
                    UpgradeUtil.tryHandshakeAgainIfMissing(context, "ForegroundService");
                }

                Logger.debug(TAG, "sending noactivation stats");
                // noshow_settings and the inactive-user ping apply only when the user disabled the
                // SDK in settings; noshow_noactivation is sent in either case.
                if (noActivation) {
                    StatsReceiver.broadcastStats(context, "noshow_settings", null);

                }
                StatsReceiver.broadcastStats(context, "noshow_noactivation", null);
                IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow_noactivation", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "", null);
                if (noActivation) {
                    StatsReceiver.broadcastInactiveUserPing(context);
                }
            }

            if (noActivation) {
                finishService();
            }
        }
        if (noActivation) {
            finishService();
        }


    }

    /**
     * Placeholder that startForeground needs before any caller is known; updateNotification later
     * replaces it under the same id and channel with the caller's name and number. Secret
     * visibility keeps it off the lock screen and low priority ranks it below normal
     * notifications.
     */
    public final Notification buildForegroundNotification() {
        ForegroundService.createNotificationChannel(context);
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, "new_calldorado_foreground_service");

        b.setContentTitle("Call started")
                .setContentText("")
                .setSmallIcon(com.calldorado.R.drawable.quantum_ic_call_white_48)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setPriority(NotificationCompat.PRIORITY_LOW);

        return b.build();
    }

    /**
     * Posts onServiceTimeout 20 seconds ahead on the calling thread's looper, since new Handler()
     * binds to that thread and needs it to have a Looper. Called after each posted notification
     * update, so several checks can be pending; each tests finished and the phone state when it
     * fires.
     */
    public final void scheduleTimeout() {
        if (finished) {
            return;
        }

        new Handler().postDelayed(this::onServiceTimeout, 20000);
        Logger.debug(TAG, "Service timeout set to 20000");

    }

    /** A service left running while the phone is idle stops when its timeout fires. */
    public final void onServiceTimeout() {
        if (!finished && phoneStateData.phoneState == TelephonyManager.CALL_STATE_IDLE) {
            finishService();
        }
    }

    /**
     * Records the hang-up time, clears the active flag and removes the WIC, then filters out
     * emergency and blocked numbers before reporting stats and choosing the aftercall path from
     * the stored search.
     */
    public final void onCallEnded() {

        try {
            String emergencyString;
            String phonenumber;
            try {
                Logger.debug(TAG, " call ended");

                SharedPreferences investigationPrefs = context.getSharedPreferences("investigation_prefs", Context.MODE_PRIVATE);

                SharedPreferences.Editor e = investigationPrefs.edit();
                e.putLong("INVESTIGATION_KEY_LATEST_CALL_END", System.currentTimeMillis());
                e.apply();

                phoneStateData.setTimeAtHangup(System.currentTimeMillis());
                StatsReceiver.broadCastIdleEnd(context);
                phoneStateData.setCallActive(false);

                wicController.destroy("CALLSTATE onCallEnded");

                phonenumber = phoneStateData.getPhoneNumber();
                Logger.debug(TAG, "PhoneStateData.phoneNumber: : " + phonenumber);
                emergencyString = CalldoradoApplication.getInstance(context).getEmergencyNumbers(context);
            } catch (Exception ex) {
                sendCallEndedEvent("ERROR");
                finishService();
                return;
            }

            final IntentUtil.EXTERNAL_BROADCAST_TYPE broadcastType = IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics;

            // An emergency call shows nothing and sets the blocked flag; a call whose blocked flag
            // was already set shows nothing and clears it, so the flag is used once. resetValues
            // also clears it when the next call starts.
            if (TelephonyUtil.isEmergenzyNumber(emergencyString, phonenumber)) {
                Logger.warn(TAG, "Emergency number detected...returning");

                calldoradoApplication.configs.callerConfig().setNumberBlocked(true);

                StatsReceiver.broadcastStats(context, "noshow", null);
                IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow", broadcastType, "", null);
                StatsReceiver.broadcastStats(context, "noshow_emergency", null);
                IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow_emergency", broadcastType, "", null);

                sendCallEndedEvent("EMERGENCY");
                return;
            } else if (configs.callerConfig().numberBlocked) {
                Logger.debug(TAG, "Number is blocked in phoneStateData...returning");
                configs.callerConfig().setNumberBlocked(false);

                StatsReceiver.broadcastStats(context, "noshow", null);
                IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow", broadcastType, "", null);
                StatsReceiver.broadcastStats(context, "noshow_blocked", null);
                IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow_blocked", broadcastType, "", null);

                sendCallEndedEvent("BLOCKED");
                return;
            }

            // The mute flag from this call is cleared and muteCall2 called with false, so the next
            // call starts with the flag unset.
            if (phoneStateData.isMutePressed) {
                phoneStateData.setMutePressed(false);
                CallLogManager.getInstance(context).muteCall2(false);
            }

            reportCallStats();

            // While AbstractReceiver.searchActive is set, the stored result is not read and an
            // empty search is used. Otherwise a stored search is used; with none, a contact
            // already set in ContactApi opens the aftercall screen directly and no contact gives
            // an empty search.
            if (!AbstractReceiver.searchActive) {
                Logger.debug(TAG, "Search received");
                Search search = configs.clientConfig().getSearch();


                if (search == null) {
                    Logger.debug(TAG, "Search is null");
                    if (ContactApi.getApi().getHasContactBeenSet()) {
                        startAftercallActivity("onCallEndedContactsEnabled");
                    } else {
                        Logger.debug(TAG, "Search is not a contact");

                        handleSearchResult(Search.newEmptySearch());
                    }

                } else {
                    handleSearchResult(search);
                }
            } else {
                Logger.debug(TAG, "Search active ");
                handleSearchResult(Search.newEmptySearch());
            }

            Logger.debug(TAG, "onCallEnded: " + phoneStateData.toString());
        } catch (Exception e) {
            sendCallEndedEvent("ERROR");
        }
        finishService();

    }

    /**
     * Sends phone_calls plus one direction stat and one outcome stat; e.g. an incoming call not
     * picked up gives phone_calls, phone_calls_incoming and phone_calls_incoming_unanswered. The
     * outcome comes from setLastCallSuccessful in onPhoneStateChanged, and only phone_calls also
     * goes out as an external event.
     */
    public final void reportCallStats() {
        StatsReceiver.broadcastStats(context, "phone_calls", null);
        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "phone_calls", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "", null);

        boolean incomingCall = phoneStateData.incomingCall;
        boolean lastCallSuccessful = phoneStateData.isLastCallSuccessful();

        if (incomingCall) {
            StatsReceiver.broadcastStats(context, "phone_calls_incoming", null);
            if (lastCallSuccessful) {
                StatsReceiver.broadcastStats(context, "phone_calls_incoming_answered", null);
            } else {
                StatsReceiver.broadcastStats(context, "phone_calls_incoming_unanswered", null);
            }
        } else {
            StatsReceiver.broadcastStats(context, "phone_calls_outgoing", null);
            if (lastCallSuccessful) {
                StatsReceiver.broadcastStats(context, "phone_calls_outgoing_answered", null);
            } else {
                StatsReceiver.broadcastStats(context, "phone_calls_outgoing_unanswered", null);
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        callBinder.serviceRef = new WeakReference<>(this);
        return callBinder;

    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "onCreate: ");
        // Caches the application-level objects; settings and wicController are not set here but in
        // onStartCommand.
        context = getApplicationContext();
        calldoradoApplication = CalldoradoApplication.getInstance(context);
        configs = calldoradoApplication.configs;
        phoneStateData = calldoradoApplication.getPhoneStateData();

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand: ");
        // startForeground runs first on every start, before any broadcast handling; from Android Q
        // the phone-call service type is passed as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(FOREGROUND_NOTIFICATION_ID, buildForegroundNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        } else {
            startForeground(FOREGROUND_NOTIFICATION_ID, buildForegroundNotification());
        }
        // A new start revives a service that finishService marked finished, so notification
        // updates resume.
        finished = false;

        Search.listeners.add(searchListener);

        // Starts without an Intent under extra_intent skip call handling and only refresh the
        // notification below.
        if (intent != null && intent.getExtras() != null) {
            // The extra is read untyped and checked with instanceof, so a missing or non-Intent
            // value is skipped without an exception.
            Object extra = intent.getExtras().get("extra_intent");

            if (extra instanceof Intent) {
                extraIntent = (Intent) extra;
                final IntentUtil.EXTERNAL_BROADCAST_TYPE broadcastType = IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics;
                try {
                    Logger.debug(TAG, "onReceive: ");

                    settings = SettingsStore.getInstance(context);

                    // previousState is copied before the shared state is overwritten with the new
                    // one a few lines down.
                    previousState = phoneStateData.phoneState;
                    lastCallTimeMs = phoneStateData.phoneStateTime;

                    // Sent once: the flag is cleared in memory and saved, so later calls do not
                    // repeat the stat.
                    if (this.configs.sdkConfig().shouldSendFirstCallAfterUpgradeStat) {
                        // Send stat for the fist time user has made the call after update.
                        StatsReceiver.broadcastStats(context, "after_update_first_call", null);

                        SdkConfig sdkConfig = this.configs.sdkConfig();
                        sdkConfig.shouldSendFirstCallAfterUpgradeStat = false;
                        sdkConfig.save("shouldSendFirstCallAfterUpgradeStat", Boolean.FALSE, true, false);
                    }


                    // If more than 120 minutes have passed, set the state to idle instead, to enforce stats
                    if (lastCallTimeMs > 0 && previousState > TelephonyManager.CALL_STATE_IDLE && System.currentTimeMillis() - lastCallTimeMs > 1000 * 60 * 120) {
                        // 1000 * 60 * 120 is 7,200,000 ms. Example: a state stored as OFFHOOK
                        // three hours ago (10,800,000 ms) with no idle broadcast since is treated
                        // as idle, so the new broadcast counts as the start of a call.
                        previousState = TelephonyManager.CALL_STATE_IDLE;
                    }

                    int state = TelephonyUtil.getPhoneState(extraIntent);

                    // processIntent reads this as the current state.
                    phoneStateData.setPhoneState(state);

                    // wicController is assigned only on this path, and processIntent and the
                    // methods it calls rely on it.
                    if (!this.configs.sdkConfig().sdkInitialized) {
                        Logger.debug(TAG, "isSdkIsInitialized");
                        // With the SDK not initialized, a non-idle broadcast only reports
                        // CALL_STARTED_SDKNOTINITIALIZED; nothing else is handled.
                        if (phoneStateData.phoneState > TelephonyManager.CALL_STATE_IDLE) {
                            IntentUtil.sendFirebaseEventIfPossibleExtended(context, "CALL_STARTED_SDKNOTINITIALIZED", broadcastType, "", null);
                        }
                    } else {
                        wicController = calldoradoApplication.getWicController();
                        Logger.debug(TAG, "RECEIVE: ");
                        processIntent(extraIntent);
                        Logger.debug(TAG, "SdkInitialized: " + this.configs.sdkConfig().sdkInitialized);
                    }

                } catch (Exception e) {
                    // Any exception while handling the broadcast is reported as
                    // CALL_EVENT_RECEIVER_ERROR; the notification refresh below still runs.
                    IntentUtil.sendFirebaseEventIfPossibleExtended(context, "CALL_EVENT_RECEIVER_ERROR", broadcastType, "", null);
                }
            }
        }

        // configs is read again from the application before the notification is refreshed with
        // whatever search is stored.
        configs = CalldoradoApplication.getInstance(context).configs;
        updateNotification(configs.clientConfig().getSearch());
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * Reports how a call's handling ended as an event named CALL_ENDED_ followed by the reason,
     * e.g. CALL_ENDED_BLOCKED.
     */
    public final void sendCallEndedEvent(String reason) {
        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "CALL_ENDED_" + reason, IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "", null);
    }


    /**
     * Marks the service finished, removes its foreground notification, stops it and unregisters
     * the search listener, synchronized on the service so concurrent callers run it one at a time.
     * Before Android O the notification is also cancelled through NotificationManagerCompat;
     * before N stopForeground takes the boolean form; the last cancel through the system
     * NotificationManager runs on every version and its exceptions are ignored.
     */
    public final void finishService() {
        Logger.debug(TAG, "finishService: ");
        synchronized (this) {
            finished = true;
            int sdk = Build.VERSION.SDK_INT;

            if (sdk < Build.VERSION_CODES.O) {
                NotificationManagerCompat.from(getApplicationContext()).cancel(FOREGROUND_NOTIFICATION_ID);
            }

            if (sdk >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE);
            } else {
                stopForeground(true);

            }
            stopSelf();
            Search.listeners.remove(searchListener);

            NotificationManager systemNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                systemNotificationManager.cancel(FOREGROUND_NOTIFICATION_ID);
            } catch (Exception ignored) {


            }
        }
    }

    /**
     * IDLE measures the call, sets whether it succeeded, may store a phone-call event, then runs
     * onCallEnded. RINGING starts an incoming call. OFFHOOK stamps the start time and starts an
     * outgoing call only when coming from IDLE, so answering a ringing call does not start a
     * second one.
     */
    public final void onPhoneStateChanged(final int newState) {
        switch (newState) {
            case TelephonyManager.CALL_STATE_IDLE:
                Logger.debug(TAG, "Destroyed from CALL_STATE_IDLE");
                phoneStateData.setCallActive(false);
                wicController.destroy("CALLSTATE IDLE");
                long callHangupTimeInMs = System.currentTimeMillis();
                // Length runs from the last OFFHOOK stamp, or from the stamp set in resetValues
                // when the phone never went off hook. Example: answered at 10:00:00.000 and hung
                // up at 10:00:45.000 gives 45000 ms.
                long callLengthInMs = callHangupTimeInMs - phoneStateData.timeWhenCallWasInitiated;
                phoneStateData.setCurrentCallLength(callLengthInMs);
                // An incoming call counts as successful only if it went off hook before idle; its
                // length does not matter.
                if (phoneStateData.incomingCall) {
                    Logger.debug(TAG, "CALL_STATE_IDLE 1");
                    if (previousState == TelephonyManager.CALL_STATE_OFFHOOK) { // means the call has been picked up
                        Logger.debug(TAG, "CALL_STATE_IDLE 2");
                        phoneStateData.setLastCallSuccessful(true);

                    } else { // means the call has not been picked up
                        Logger.debug(TAG, "CALL_STATE_IDLE 3      previousState = " + previousState + ",     callLengthInMs = " + callLengthInMs + ",   phoneNumber=" + phoneStateData.getPhoneNumber());
                        phoneStateData.setLastCallSuccessful(false);
                    }
                } else {
                    Logger.debug(TAG, "CALL_STATE_IDLE 4");
                    // An outgoing call succeeds when it lasted longer than completedCallTimeMs;
                    // e.g. 8000 ms against 5000 ms succeeds, 5000 against 5000 does not. With no
                    // OFFHOOK before idle the flag keeps its earlier value.
                    if (previousState == TelephonyManager.CALL_STATE_OFFHOOK) { // means the call has been finished
                        Logger.debug(TAG, "CALL_STATE_IDLE 5");
                        phoneStateData.setCurrentCallLength(callLengthInMs);
                        phoneStateData.setLastCallSuccessful(callLengthInMs > configs.clientConfig().completedCallTimeMs);
                    }
                }

                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

                String log_text;
                if (phoneStateData.incomingCall) {
                    log_text = phoneStateData.isLastCallSuccessful() ? "call was picked up" : "call was refused";
                    log_text = "incoming completed call: " + phoneStateData.isLastCallSuccessful() + " because " + log_text;
                } else {
                    log_text = "outgoing completed call: " + phoneStateData.isLastCallSuccessful() + " because " + formatter.format(callLengthInMs) + " > " + formatter.format(configs.clientConfig().completedCallTimeMs);
                }


                Logger.info(TAG, "PhoneStateData.getTimeWhenCallWasInitiated(): " + formatter.format(phoneStateData.timeWhenCallWasInitiated)
                        + "\nPhoneStateReceiver callHangupTimeInMs: " + formatter.format(callHangupTimeInMs)
                        + "\nclientConfig.getCompletedCallTimeConstantMs(): " + formatter.format(configs.clientConfig().completedCallTimeMs)
                        + "\nCallLength without reading the log: " + formatter.format(callLengthInMs) + "\n" + log_text);

                // missedThresholdSeconds is in seconds and is scaled to milliseconds; with a
                // threshold of 10, calls of 10001 ms or more get a phone-call event stored.
                int missedThresholdForAftercall = configs.clientConfig().missedThresholdSeconds;
                if (callLengthInMs > missedThresholdForAftercall * 1000) {
                    String number = phoneStateData.getPhoneNumber();

                    // The timestamp is written in UTC; the zone is set on the shared
                    // EventModel.DATE_FORMAT object itself, so it stays UTC afterwards.
                    DateFormat dateFormat = EventModel.DATE_FORMAT;
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String time = dateFormat.format(Calendar.getInstance().getTime());
                    EventDao
                            .getInstance(context)
                            .insertEvent(new EventModel(
                                    EventModel.CallType.UNKNOWN,
                                    false,
                                    false,
                                    false,
                                    EventModel.EventType.PHONECALL,
                                    time,
                                    "unknown",
                                    number
                            ));
                }

                Logger.debug(TAG, "CALL_STATE_IDLE 6 previousState=" + previousState + ", state=" + newState);
                // previousState and the shared state become IDLE before onCallEnded, whose
                // aftercall step requires the phone to be idle.
                previousState = newState;
                phoneStateData.setPhoneState(newState);
                onCallEnded();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Logger.debug(TAG, "CALL_STATE_RINGING 1");
                onCallStarted(true);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:

                // This overwrites the time set at call start, so an answered incoming call is
                // measured from pickup.
                phoneStateData.setTimeWhenCallWasInitiated(System.currentTimeMillis());
                Logger.debug(TAG, "CALL_STATE_OFFHOOK 1");
                if (previousState == TelephonyManager.CALL_STATE_IDLE) { // first call started
                    onCallStarted(false);
                }

                break;
        }
    }

    /**
     * Clears per-call state at the start of every call: the blocked flag, stored search, formatted
     * number, call length, SMS wait, search-active flag and contact, and stamps the call start in
     * several stores. incomingCall is written last, after all the clears.
     */
    public final void resetValues(boolean incomingCall) {


        Logger.debug(TAG, "resetValues: start");
        configs.callerConfig().setNumberBlocked(false);
        calldoradoApplication.screenState = CalldoradoApplication.ScreenState.AFTERCALL_SCREEN;

        // remember the day of the year of the latest aftercall
        SdkConfig sdkConfig = configs.sdkConfig();
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // Saved only when the day changes; day numbers repeat each year, so the same date a year
        // later is not seen as a change.
        if (dayOfYear != sdkConfig.lastAftercallDayNumber) {
            sdkConfig.lastAftercallDayNumber = dayOfYear;
            sdkConfig.save("lastAftercallDayNumber", dayOfYear, true, false);
        }


        SharedPreferences investigationsPrefs = context.getSharedPreferences("investigation_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = investigationsPrefs.edit();
        e.putLong("INVESTIGATION_KEY_LATEST_CALL_START", System.currentTimeMillis());
        e.apply();

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("enableWicStats", false).apply();

        phoneStateData.setTimeWhenCallWasInitiated(System.currentTimeMillis());
        StatsReceiver.broadCastRinging(context);
        HistoryConfig historyConfig = configs.historyConfig();
        // The assignment inside the call updates the in-memory lastCallCommitted and saves the
        // same value under lastCallCommited.
        historyConfig.save("lastCallCommited", historyConfig.lastCallCommitted = System.currentTimeMillis(), true, false);
        AftercallConfig aftercallConfig = configs.aftercallConfig();
        // Clears any SMS wait (a waitForSms of -1 makes startAftercallActivity halt) so a new call
        // does not inherit it.
        aftercallConfig.waitForSms = 0;
        aftercallConfig.save("willWaitForSms", 0, true, false);

        Logger.debug(TAG, "resetValues: 1");
        // onCallStarted and startSearchFromPostPopulate only store a search when none is stored,
        // so this clear lets the new call get its own.
        configs.clientConfig().setSearch(null, "ForegroundService 2");
        Logger.debug(TAG, "resetValues: 2");

        phoneStateData.setFormattedNumber(null);
        phoneStateData.setCurrentCallLength(0L);

        aftercallConfig.acAfterSearchFromWic = false;
        aftercallConfig.save("acAfterSearchFromWic", Boolean.FALSE, true, false);
        configs.sessionConfig().save("lastKnownAftercallTime", System.currentTimeMillis(), true, false);

        // Cleared so onCallEnded reads the stored search for this call.
        AbstractReceiver.searchActive = false;


        CardsViewPage.weatherCardShownCounter = 0;


        ContactApi.getApi().setContact(null, false, TAG);

        phoneStateData.setIncomingCall(incomingCall);
        Logger.debug(TAG, "resetValues: end");


    }

    /**
     * Runs when a call begins, ringing or off hook from idle: resets per-call state, shows the WIC
     * and overlay when allowed, then either checks the referrer when there is no usable clid or
     * handshake, or starts the caller lookup. Exceptions are only printed, so a failed start does
     * not stop broadcast handling.
     */
    public final void onCallStarted(boolean incomingCall) {
        try {
            Logger.debug(TAG, "onCallStarted: " + phoneStateData);
            resetValues(incomingCall);

            if (SettingsStore.getInstance(context).isWicEnabled()) {
                // Posted to the main looper, so the WIC is created after this method returns.
                new Handler(Looper.getMainLooper()).post(wicController::createWic);
            } else {
                Logger.debug(TAG, "onCallStarted: WIC IS DISABLED IN SETTINGS");
            }
            // Before Android Q the overlay starts without a permission check; from Q it needs
            // draw-over-apps permission. In every case flavor 3, a disallowed overlay or a
            // disabled SDK prevents it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || PermissionChecker.canDrawOverlays(context)) {
                if (configs.featureConfig().productFlavor != 3 && configs.featureConfig().isOverlayAllowed() && !settings.isDisabled()) {
                    calldoradoApplication.startOverlay();
                }
            }

            // A clid of exactly "0", or a handshake not done, sends the call to the referrer
            // check, whose callback starts the init service; no lookup happens for this call then.
            if ((calldoradoApplication.configs.sdkConfig().getClid() != null &&
                    "0".compareTo(calldoradoApplication.configs.sdkConfig().getClid()) == 0) ||
                    !calldoradoApplication.configs.sdkConfig().handshakeDone) {
                Logger.debug(TAG, " Clid = " + calldoradoApplication.configs.sdkConfig().getClid() + ", handshake = " + calldoradoApplication.configs.sdkConfig().handshakeDone);
                CampaignUtil.checkReferrer(context, new ReferralCallback(this));
            } else {

                // The lookup runs only for a valid non-emergency number; when the first broadcast
                // carried none, it happens later through processIntent's repeat-broadcast or
                // call-log path.
                String number = TelephonyUtil.normalizePhone(phoneStateData.getPhoneNumber());
                if (TelephonyUtil.isValidPhoneNumber(number)) {
                    String emergencyString = CalldoradoApplication.getInstance(context).getEmergencyNumbers(context);

                    if (!TelephonyUtil.isEmergenzyNumber(emergencyString, number)) {
                        Logger.debug(TAG, " Phonenumber is valid " + number);
                        boolean isContact = false;

                        // Contacts get a local Search built from the contact; other numbers get a
                        // remote search through SearchReceiverWorker, flagged as outgoing when the
                        // call is not incoming. Either way a search already stored is kept.
                        if (ContactApi.getApi().getContactByPhone(context, number) != null) {

                            isContact = true;
                        }


                        if (!isContact) {
                            Logger.debug(TAG, "Started call generate search");
                            if (configs.clientConfig().getSearch() == null) {

                                SearchReceiverWorker.startSearch(context, number, !phoneStateData.incomingCall);

                            }
                        }

                        if (isContact) {
                            Search search = Search.fromContact(context, number, phoneStateData.getPhoneNumber(), false);


                            // The contact's first phone is rewritten to the raw number from the
                            // broadcast, so the result shows the number as the call reported it
                            // rather than normalized.
                            if (Search.hasItems(search) && !((Item) search.items.get(0)).phones.isEmpty()) {
                                ((Phone) ((Item) search.items.get(0)).phones.get(0)).number = phoneStateData.getPhoneNumber();
                            }

                            if (search != null) {
                                Logger.info(TAG, "onCallStarted search = " + search.toString());
                            }


                            if (configs.clientConfig().getSearch() == null) {
                                configs.clientConfig().setSearch(search, "ForegroundService 4");
                            }
                        }

                    } else {
                        Logger.debug(TAG, "Emergenzy number. Number is = " + number);
                    }

                }
            }
            Logger.debug(TAG, "onCallStarted: " + phoneStateData.toString());
            // Stats tracking runs on its own thread rather than the caller's.
            new ReceiverStartThread(this).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title is the app name, text is name and number. A null name means no result yet and shows
     * the default caller name, with an empty number when there is none; an empty name shows the
     * no-name text with dots removed. Posting needs POST_NOTIFICATIONS, and only then is the idle
     * timeout scheduled.
     */
    public final void updateNotification(Search search) {

        if (finished) {
            return;
        }


        // The application reference is null only before onCreate has run; then the title stays
        // empty and the fallback names are not applied.
        String appName = calldoradoApplication == null ? "" : TranslationHelper.getInstance(context).appName;
        String name = Search.getDisplayName(search);

        String number = Search.getDisplayNumber(search);
        Logger.debug(TAG, "getNotification 1: name: " + name + ", number: " + number + ", " + (search == null));
        if (name == null) {
            if (calldoradoApplication != null) {
                name = TranslationHelper.getInstance(context).defaultCallerName;
            }
            number = number == null ? "" : number;
        } else if (name.equals("")) {
            if (calldoradoApplication != null) {
                name = TranslationHelper.getInstance(context).noNameText.replace(".", "");
            }
        }

        lastNotificationName = name;
        // NotificationUpdater reruns this with an empty search 3 seconds later if the default
        // caller name is still shown; each rerun that again shows the default name schedules
        // another, until the service finishes.
        Handler notificationTimeoutHandler = new Handler();
        notificationTimeoutHandler.postDelayed(new NotificationUpdater(this), 3000);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.context, "new_calldorado_foreground_service");

        mBuilder.setContentTitle(appName)
                .setContentText(name + " " + number)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(android.R.drawable.stat_notify_sync_noanim);
        Notification notification = mBuilder.build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(FOREGROUND_NOTIFICATION_ID, notification);
            scheduleTimeout();
        }
    }

    /**
     * Starts the caller lookup once the number arrives on a repeat broadcast. A known contact is
     * stored as a local Search and broadcast unless a search is already stored; with the WIC
     * disabled the call is also marked inactive and the WIC destroyed. Other numbers start a
     * remote search if none is stored. withWic is only logged.
     */
    public final void startSearchFromPostPopulate(final String number, boolean withWic) {
        boolean isContact = false;

        Logger.debug(TAG, "startSearchFromPostPopulate: ");

        if (ContactApi.getApi().getContactByPhone(context, number) != null) {
            Logger.debug(TAG, "startSearchFromPostPopulate: is contact!");
            isContact = true;
        }


        if (isContact) {
            Search search;

            if (settings.isWicEnabled()) {
                Logger.debug(TAG, "postPopulateTheWic - setting contact details on WIC");
                search = Search.fromContact(context, number, phoneStateData.getPhoneNumber(), false);

            } else {
                Logger.debug(TAG, "postPopulateTheWic - WIC not enabled for contacts, destroying it if it exists");
                phoneStateData.setCallActive(false);
                wicController.destroy("ForegroundService postPopulateTheWic()");

            }

            if (configs.clientConfig().getSearch() == null) {
                Logger.debug(TAG, "startSearchFromPostPopulate: setting contact search");
                search = Search.fromContact(context, number, phoneStateData.getPhoneNumber(), false);
                configs.clientConfig().setSearch(search, "ForegroundService 4");
                Search.broadcastResult(context);

            } else {
                Logger.debug(TAG, "startSearchFromPostPopulate: contact search already set");
            }


        } else {
            Logger.debug(TAG, "startSearchFromPostPopulate - generate search broadcast. With WIC = " + withWic);
            if (configs.clientConfig().getSearch() == null) {
                Logger.debug(TAG, "startSearchFromPostPopulate: cfg search is null");

                SearchReceiverWorker.startSearch(context, number, !phoneStateData.incomingCall);

            } else {
                Logger.debug(TAG, "startSearchFromPostPopulate: cfg search is NOT null");
            }
        }
    }

    /**
     * With the unknown setting off, or the raw number in the no-show list (case-insensitive exact
     * match), only noshow stats are sent.
     */
    public final void handleUnknownCaller(Search search, String callingFromFunction) {
        Logger.debug(TAG, "startUnknown from: " + callingFromFunction);

        Logger.debug(TAG, "shouldShowUnknown()");
        if (settings.isUnknownEnabled()) {

            NoShowList noShowList = this.configs.callerConfig().getNoShowList();

            if (noShowList != null) {
                for (String server_number : noShowList.noShowList) {
                    if (server_number.equalsIgnoreCase(phoneStateData.getPhoneNumber())) {
                        Logger.warn(TAG, "Not starting activity since the number is in the no-show list...returning");

                        StatsReceiver.broadcastStats(context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "", null);
                        StatsReceiver.broadcastStats(context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow_settings", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "", null);

                        Logger.warn(TAG, "Not starting unknown activity...");
                        return;
                    }
                }
            }


            // While the phone is idle, a search whose responseCode is not 101 opens the aftercall
            // screen; otherwise it opens only when the raw number is invalid.
            if (phoneStateData.phoneState == TelephonyManager.CALL_STATE_IDLE && search.responseCode != 101) {
                startAftercallActivity("startUnknown");
            } else {
                if (!TelephonyUtil.isValidPhoneNumber(phoneStateData.getPhoneNumber())) {
                    startAftercallActivity("startUnknown");
                }
            }
        } else {
            StatsReceiver.broadcastStats(context, "noshow", null);
            IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "", null);
            StatsReceiver.broadcastStats(context, "noshow_settings", null);
            IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow_settings", IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics, "", null);
            Logger.warn(TAG, "Not starting unknown activity...");
        }
    }

    /**
     * Opens CallerIdActivity unless the aftercall is held for an SMS (waitForSms == -1) or the SDK
     * is not initialized, reporting each outcome through sendCallEndedEvent.
     */
    public final void startAftercallActivity(final String callingFromFunction) {
        try {
            if (configs != null) {
                Logger.debug(TAG, "************clientConfig.getWaitForSms() = " + configs.aftercallConfig().waitForSms);
                if (configs.aftercallConfig().waitForSms == -1) {
                    Logger.debug(TAG, "halting aftercall for user to send sms");

                    sendCallEndedEvent("WAITFORSMS");
                    return;
                }

                if (!configs.sdkConfig().sdkInitialized) {
                    Logger.error(TAG, "Calldorado not initialized yet ...");

                    sendCallEndedEvent("SDKNOTINITIALIZED");
                    return;
                }
            }

            Logger.debug(TAG, "generateIntentToActivity from = " + callingFromFunction);

            // Marks the WIC as giving way to the aftercall screen when its layout exists.
            if (wicController != null && wicController.wicLayoutBase != null) {
                wicController.acIsShown = true;
            }

            final Intent callerIdAppearIntent = new Intent(context, CallerIdActivity.class);

            callerIdAppearIntent.putExtra("from", "generateIntentToActivity");
            // NEW_TASK is needed because context is the application context, not an activity;
            // CLEAR_TOP clears activities above an existing instance, and the screen is kept out
            // of recents.
            callerIdAppearIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_FROM_BACKGROUND);

            // The activity opens only once the shared phone state is idle; during a call it
            // reports ERROR_PHONESTATENOTIDLE and the don't-start stat instead.
            if (CalldoradoApplication.getInstance(context.getApplicationContext()).getPhoneStateData().phoneState == TelephonyManager.CALL_STATE_IDLE) {
                try {
                    Logger.debug(TAG, "Starting calleridactivity " + callerIdAppearIntent);

                    context.startActivity(callerIdAppearIntent);
                    sendCallEndedEvent("ACTIVITYSTARTED");
                    InvestigationStore.saveTimestamp(context, "INVESTIGATION_KEY_AFTERCALL_STARTED");
                } catch (ActivityNotFoundException e) {
                    sendCallEndedEvent("ERROR_ACTIVITYNOTFOUND");
                    Logger.debug(TAG, "generateIntentToActivity: 1");
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    sendCallEndedEvent("ERROR_ACTIVITYILLEGALARGUMENTS");
                    Logger.debug(TAG, "generateIntentToActivity: 2");
                    e.printStackTrace();
                } catch (Exception e) {
                    sendCallEndedEvent("ERROR_ACTIVITYSTART");
                    Logger.debug(TAG, "generateIntentToActivity: 3");
                    e.printStackTrace();
                }
            } else {
                sendCallEndedEvent("ERROR_PHONESTATENOTIDLE");
                StatsReceiver.broadCastDontStartActivity(context);
                Logger.debug(TAG, "Skipping start of activity");
            }
        } catch (Exception ex) {
            sendCallEndedEvent("ERROR_ACTIVITYINTENT");
        }
    }

    /**
     * A caller is unknown when the server flags it and it is not from contacts, or when the raw
     * number is invalid; unknown callers go through handleUnknownCaller when that setting is on.
     * Otherwise a completed call needs the completed setting, and an uncompleted one needs
     * missed-call for incoming or no-answer for outgoing. A null search or any other exception is
     * reported as SEARCHERROR.
     */
    public final void handleSearchResult(final Search search) {
        try {
            String number = phoneStateData.getPhoneNumber();

            boolean unknownCallerFlagFromServer = search.isUnknownCaller();
            Logger.debug(TAG, "unknownCallerFromServer=" + unknownCallerFlagFromServer);
            Logger.debug(TAG, "searchResultReady: " + settings.toString());

            final String name = search.getName(context);
            // The number and the search's name go to the call log manager before any decision is
            // taken.
            CallLogManager.getInstance(context).readCallDetailsFromLog(number, name);

            final IntentUtil.EXTERNAL_BROADCAST_TYPE broadcastType = IntentUtil.EXTERNAL_BROADCAST_TYPE.crashlytics;

            // number unknown to the server or not a valid phone number
            if ((unknownCallerFlagFromServer && !search.fromContacts) || !TelephonyUtil.isValidPhoneNumber(number)) {
                Logger.debug(TAG, "Phonenumber is unknown");
                if (settings.isUnknownEnabled()) {

                    Logger.debug(TAG, "Unknown is registered      isSettingNoAnswer = " + settings.isNoAnswerEnabled() + ",     isCurrentCallCompleted = " + phoneStateData.isLastCallSuccessful());
                    handleUnknownCaller(search, "NoResAct onInCompleteCallEnded");
                } else if (phoneStateData.isLastCallSuccessful()) {

                    if (settings.isCompletedEnabled()) {
                        Logger.debug(TAG, "Setting Unknown = " + settings.isUnknownEnabled());
                        Logger.debug(TAG, "Not showing aftercall due to setting deactivated for unknown caller");
                        StatsReceiver.broadcastStats(context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow_settings", broadcastType, "", null);
                        StatsReceiver.broadcastStats(context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow", broadcastType, "", null);

                        sendCallEndedEvent("UNKNOWN_DISABLED");

                    } else {
                        Logger.debug(TAG, "Not starting...settings completed off 1");
                        StatsReceiver.broadcastStats(context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow_settings", broadcastType, "", null);
                        StatsReceiver.broadcastStats(context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow", broadcastType, "", null);

                        sendCallEndedEvent("COMPLETED_DISABLED");
                    }

                } else { // call was not completed
                    // && binds before ||: incoming with missed-call on, or outgoing with no-answer
                    // on.
                    if (phoneStateData.incomingCall && settings.isMissedCallEnabled() || !phoneStateData.incomingCall && settings.isNoAnswerEnabled()) {
                        handleUnknownCaller(search, "Starting unknown for incompleted missed or no answer");
                    } else {
                        Logger.debug(TAG, "Not starting...settings off 2");
                        StatsReceiver.broadcastStats(context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow_settings", broadcastType, "", null);
                        StatsReceiver.broadcastStats(context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow", broadcastType, "", null);
                        if (phoneStateData.incomingCall) {
                            sendCallEndedEvent("MISSEDCALL_DISABLED");
                        } else {
                            sendCallEndedEvent("NOANSWER_DISABLED");
                        }
                    }
                }
            } else {
                // Known caller: a completed call opens the aftercall screen only when the
                // completed setting is on.
                if (phoneStateData.isLastCallSuccessful()) {

                    Logger.debug(TAG, "searchResultReady()  completed1");

                    if (settings.isCompletedEnabled()) {
                        Logger.debug(TAG, "searchResultReady()");
                        startAftercallActivity("isCurrentCallCompleted");

                    } else {
                        Logger.debug(TAG, "Not showing AC. Completed call and completed call turned off in settings");
                        StatsReceiver.broadcastStats(context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow_settings", broadcastType, "", null);
                        StatsReceiver.broadcastStats(context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow", broadcastType, "", null);

                        sendCallEndedEvent("COMPLETED_DISABLED");
                    }

                } else { // call was not completed
                    if (phoneStateData.incomingCall && settings.isMissedCallEnabled() || !phoneStateData.incomingCall && settings.isNoAnswerEnabled()) {
                        Logger.debug(TAG, "Start aftercall from in-complete call with no contact\n"
                                + "Here are the params: Incoming=" + phoneStateData.incomingCall
                                + ", currentSetting.isMissedCallInContacts=" + settings.isMissedCallEnabled()
                                + ", currentSetting.isNoAnswerInContacts=" + settings.isNoAnswerEnabled());
                        startAftercallActivity("inCompletedCallServerResultReceived");
                    } else {
                        Logger.warn(TAG, "Not starting activity.\n"
                                + "Here are the params: Incoming=" + phoneStateData.incomingCall
                                + ", currentSetting.isMissedCallInContacts=" + settings.isMissedCallEnabled()
                                + ", currentSetting.isNoAnswerInContacts=" + settings.isNoAnswerEnabled());

                        StatsReceiver.broadCastDontStartActivity(context);
                        StatsReceiver.broadcastStats(context, "noshow_settings", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow_settings", broadcastType, "", null);
                        StatsReceiver.broadcastStats(context, "noshow", null);
                        IntentUtil.sendFirebaseEventIfPossibleExtended(context, "noshow", broadcastType, "", null);

                        if (phoneStateData.incomingCall) {
                            sendCallEndedEvent("MISSEDCALL_DISABLED");
                        } else {
                            sendCallEndedEvent("NOANSWER_DISABLED");
                        }

                    }
                }
            }
        } catch (Exception e) {
            sendCallEndedEvent("SEARCHERROR");
        }
    }

}
