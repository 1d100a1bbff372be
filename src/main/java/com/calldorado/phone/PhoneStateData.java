/*
 * Keeps the state of the current phone call and mirrors most fields to the "PhoneState" shared
 * preferences file, so each new instance starts from the values last committed. Most setters
 * follow the same order: update the field, commit it through saveToPreferences, then notify any
 * attached WicLayout on the main thread. setPhoneState also informs registered listeners when the
 * state really changes, and setTimeAtHangup drops those listeners at the end of a call. toString
 * and fromString form a text round trip that rebuilds an instance from its printed form.
 */
package com.calldorado.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calldorado.log.Logger;
import com.calldorado.receivers.ForegroundService;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.wic.WicLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PhoneStateData {

    public final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
    public boolean incomingCall;
    public int phoneState;
    public String phoneNumber;
    public boolean currentCallCompleted;
    /**
     * Always false after construction, because the constructor stores false under this key before
     * reading it back.
     */
    public final boolean blocked;
    /**
     * Stored in whole seconds, not milliseconds (see setCurrentCallLength).
     */
    public long currentCallLength;
    public long timeWhenCallWasInitiated;
    public long timeWhenPreviousCallWasInitiated;
    public boolean isMutePressed = false;
    public long timeAtHangup;
    public String formattedNumber;
    public boolean callActive;
    public WicLayout wicLayout;
    public final SharedPreferences phoneStateSharedPreference;

    /**
     * One-shot callback: setPhoneNumber fires it with the first non-empty number and then clears
     * it.
     */
    public ForegroundService.PhoneReadyCallback phoneReadyCallback;

    public PhoneStateData(Context context) {


        Logger.debug("inm", "new Phone state ... reading from shared preferences first ...");


        phoneStateSharedPreference = context.getSharedPreferences("PhoneState", Context.MODE_PRIVATE);

        incomingCall = phoneStateSharedPreference.getBoolean("mIsIncoming", false);
        // apply() updates the in-memory preferences at once, so the read on the next line already
        // sees false.
        phoneStateSharedPreference.edit().putBoolean("blocked", false).apply();
        blocked = phoneStateSharedPreference.getBoolean("blocked", false);
        phoneState = phoneStateSharedPreference.getInt("mPhoneState", TelephonyManager.CALL_STATE_IDLE);
        phoneNumber = phoneStateSharedPreference.getString("phoneNumber", "");
        // If no formatted number was ever saved, it falls back to the raw number just read.
        formattedNumber = phoneStateSharedPreference.getString("formattedNumber", phoneNumber);
        currentCallCompleted = phoneStateSharedPreference.getBoolean("mIsTheLastCallSuccessful", false);
        currentCallLength = phoneStateSharedPreference.getLong("mLastCallLength", 0);
        timeWhenCallWasInitiated = phoneStateSharedPreference.getLong("mTimeWhenCallWasInitiated", 0);
        // If no previous time was saved, it defaults to the current initiation time, so both start
        // equal.
        timeWhenPreviousCallWasInitiated = phoneStateSharedPreference.getLong("mPreviousTimeWhenCallWasInitiated", timeWhenCallWasInitiated);
        isMutePressed = phoneStateSharedPreference.getBoolean("isMutePressed", isMutePressed);
        timeAtHangup = phoneStateSharedPreference.getLong("timeAtHangup", timeAtHangup);
        // phoneStateTime has an initializer of 0 further down, and field initializers run before
        // this body, so the fallback here is 0.
        phoneStateTime = phoneStateSharedPreference.getLong("phoneStateTime", phoneStateTime);
    }

    /**
     * Unlike the other setters, this value is not written to preferences, so a new instance always
     * starts with callActive false.
     */
    public final void setCallActive(boolean callActive) {
        this.callActive = callActive;
        notifyWicLayout();
    }

    public final synchronized boolean isLastCallSuccessful() {
        return currentCallCompleted;
    }

    public final synchronized void setLastCallSuccessful(boolean callCompleted) {
        this.currentCallCompleted = callCompleted;
        saveToPreferences(callCompleted, "mIsTheLastCallSuccessful");
        notifyWicLayout();
    }

    /**
     * Copies the field to a local so a concurrent reset of wicLayout cannot slip in between the
     * null check and its use. The update is posted to the main looper, so callers on any thread
     * can trigger UI changes.
     */
    public final void notifyWicLayout() {
        WicLayout wic = wicLayout;
        if (wic != null) {
            Logger.debug("WicLayout", "onPhoneStateDataChanged: " + this);
            wic.phoneStateData = this;
            new Handler(Looper.getMainLooper()).post(wic::onPhoneStateDataChanged);
        }
    }

    public final void setMutePressed(boolean hasMuteBeenPressed) {
        this.isMutePressed = hasMuteBeenPressed;
        saveToPreferences(hasMuteBeenPressed, "isMutePressed");
        notifyWicLayout();
    }

    public final void setIncomingCall(boolean isIncoming) {
        Logger.debug("inm", "setIncomingCall()     mIsIncoming = " + isIncoming);
        this.incomingCall = isIncoming;
        saveToPreferences(isIncoming, "mIsIncoming");
        notifyWicLayout();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PhoneStateData{sdf=");
        sb.append(this.sdf);
        sb.append(", incomingCall=");
        sb.append(this.incomingCall);
        sb.append(", phoneState=");
        int state = this.phoneState;
        // Turns the TelephonyManager constants into the words that fromString later matches. Any
        // other value prints as "unknown".
        sb.append(state == TelephonyManager.CALL_STATE_OFFHOOK ? "offhook" : state == TelephonyManager.CALL_STATE_RINGING ? "ringing" : state == TelephonyManager.CALL_STATE_IDLE ? "idle" : "unknown");
        sb.append(", phoneNumber='");
        sb.append(this.phoneNumber);
        sb.append('\'');
        sb.append(", currentCallCompleted=");
        sb.append(this.currentCallCompleted);
        sb.append(", blocked=");
        sb.append(this.blocked);
        sb.append(", currentCallLength=");
        sb.append(this.currentCallLength);
        sb.append(", timeWhenCallWasInitiated=");
        sb.append(this.timeWhenCallWasInitiated);
        sb.append(", timeWhenPreviousCallWasInitiated=");
        sb.append(this.timeWhenPreviousCallWasInitiated);
        sb.append(", isMutePressed=");
        sb.append(this.isMutePressed);
        sb.append(", timeAtHangup=");
        sb.append(this.timeAtHangup);
        sb.append(", formattedNumber='");
        sb.append(this.formattedNumber);
        sb.append('\'');
        sb.append(", phoneStateSharedPreference=");
        sb.append(this.phoneStateSharedPreference);
        sb.append('}');
        return sb.toString();
    }

    public final void setTimeWhenCallWasInitiated(long initiatedTime) {
        Logger.debug("inm", "setTimeWhenCallWasInitiated()    mTimeWhenCallWasInitiated = " + initiatedTime);
        // The old start time must move into the previous slot before it is overwritten. Reversing
        // these lines would make both fields equal.
        this.timeWhenPreviousCallWasInitiated = this.timeWhenCallWasInitiated;
        this.timeWhenCallWasInitiated = initiatedTime;
        saveToPreferences(initiatedTime, "mTimeWhenCallWasInitiated");
        saveToPreferences(this.timeWhenPreviousCallWasInitiated, "mPreviousTimeWhenCallWasInitiated");
        notifyWicLayout();
    }

    public final void setCurrentCallLength(long lengthMillis) {

        long seconds = 0;
        // Truncates to whole seconds. For example, 999 ms gives 0 and 2999 ms gives 2.
        if (lengthMillis >= 1000) {
            seconds = lengthMillis / 1000;
        }
        Logger.debug("inm", "setCurrentCallLength: " + lengthMillis + ", in seconds " + seconds);
        this.currentCallLength = seconds;
        saveToPreferences(seconds, "mLastCallLength");
        notifyWicLayout();
    }

    public final void setPhoneNumber(String number) {
        Logger.debug("inm", "setPhoneNumber()    number = " + number);
        // A null number is treated as empty, and the value is trimmed before it is stored or
        // passed to the callback.
        if (number == null) {
            number = "";
        }
        this.phoneNumber = number.trim();

        // Empty numbers leave the callback waiting. A non-empty one fires it once and clears it,
        // so later calls do not fire it again.
        if (!(this.phoneReadyCallback == null || this.phoneNumber.isEmpty())) {
            this.phoneReadyCallback.onPhoneReady(this.phoneNumber);
            this.phoneReadyCallback = null;
        }
        saveToPreferences(this.phoneNumber, "phoneNumber");
        notifyWicLayout();
    }

    /**
     * Reads the committed preference, not the field, so it returns whatever number was last
     * committed to this file.
     */
    public final String getPhoneNumber() {
        return phoneStateSharedPreference.getString("phoneNumber", "");
    }

    public final ArrayList<PhoneStateListener> listeners = new ArrayList<>();

    public final void setPhoneState(int state) {
        // The state is always persisted. phoneStateTime and the listeners are updated only on an
        // actual change, so repeating the same state does not notify anyone.
        saveToPreferences(state, "mPhoneState");
        if (this.phoneState != state) {
            this.phoneStateTime = System.currentTimeMillis();
            saveToPreferences(this.phoneStateTime, "phoneStateTime");
            this.phoneState = state;
            for (PhoneStateListener phoneStateListener : this.listeners) {
                Logger.debug("inm", "setPhoneState: notify");
                phoneStateListener.onPhoneStateChanged(state);

            }
        }
        notifyWicLayout();
    }

    /**
     * Wall-clock time in milliseconds of the last change of phoneState.
     */
    public long phoneStateTime = 0;

    public interface PhoneStateListener {
        /**
         * Receives the new TelephonyManager call state.
         */
        void onPhoneStateChanged(int state);
    }

    public interface PhoneStateMarker {
    }

    public final void setTimeAtHangup(long hangupTime) {
        this.timeAtHangup = hangupTime;
        saveToPreferences(hangupTime, "timeAtHangup");
        // Listeners are cleared at hangup, so they must register again for the next call.
        this.listeners.clear();
        notifyWicLayout();
    }

    /**
     * Only Integer, String, Boolean, Long and Float are written. Any other type is skipped, but
     * commit still runs. commit is synchronous, so the value is on disk before the setter returns.
     */
    public final void saveToPreferences(Object value, String key) {
        SharedPreferences.Editor edit = this.phoneStateSharedPreference.edit();
        if (value instanceof Integer) {
            edit.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            edit.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            edit.putFloat(key, ((Float) value).floatValue());
        }
        edit.commit();
    }

    public final void setFormattedNumber(String fNumber) {
        Logger.debug("inm", "setFormattedNumber()     fNumber = " + fNumber);
        // Both null and "" are stored as "".
        if (TextUtils.isEmpty(fNumber)) {
            fNumber = "";
        }
        this.formattedNumber = fNumber;
        saveToPreferences(fNumber, "formattedNumber");
        notifyWicLayout();
    }

    /**
     * Parses the text made by toString. substring(14) starts at the '{', and the closing '}' is
     * dropped. Splitting on ", " gives fields by position: 1 incoming, 2 state, 3 number, 4
     * completed, 6 length, 7 initiated, 9 mute, 10 hangup, 11 formatted. The prefix lengths skip
     * each "name=" or "name='". Every setter here commits to the shared file, so parsing also
     * overwrites the stored state. If any step throws, the later fields keep the values loaded by
     * the constructor.
     */
    public static PhoneStateData fromString(String s, CallerIdActivity callerId) {
        int state = -1;
        PhoneStateData phoneStateData = new PhoneStateData(callerId);
        Logger.debug("inm", " Before: " + s);
        try {
            String[] split = s.substring(14, s.length() - 1).split(", ");

            phoneStateData.setIncomingCall(split[1].substring(13).equals("true"));
            // An unrecognised state name leaves state at -1, and that value is then stored.
            if (split[2].substring(11).equals("offhook")) {
                state = TelephonyManager.CALL_STATE_OFFHOOK;
            } else if (split[2].substring(11).equals("ringing")) {
                state = TelephonyManager.CALL_STATE_RINGING;
            } else if (split[2].substring(11).equals("idle")) {
                state = TelephonyManager.CALL_STATE_IDLE;
            }
            phoneStateData.setPhoneState(state);
            phoneStateData.setPhoneNumber(split[3].substring(13, split[3].length() - 1));
            phoneStateData.setLastCallSuccessful(split[4].substring(21).equals("true"));

            // toString prints the length in seconds while the setter expects milliseconds. For
            // example, "currentCallLength=5" is passed as 5000, which is stored as 5 again.
            phoneStateData.setCurrentCallLength(Long.valueOf(split[6].substring(18)) * 1000);
            phoneStateData.setTimeWhenCallWasInitiated(Long.valueOf(split[7].substring(25)));
            phoneStateData.setMutePressed(split[9].substring(14).equals("true"));
            phoneStateData.setTimeAtHangup(Long.valueOf(split[10].substring(13)));
            phoneStateData.setFormattedNumber(split[11].substring(17, split[11].length() - 1));
        } catch (Exception e) {
            Logger.debug("inm", "fromString: " + e);
        }
        Logger.debug("inm", " After: " + phoneStateData.toString());
        return phoneStateData;
    }
}
