/*
 * Receives the call-log entry for a call whose broadcasts brought no number and, if the service
 * still has none, takes the number from the log and starts the caller lookup: a local contact
 * Search stored and broadcast, or a remote search.
 */
package com.calldorado.receivers;

import android.text.TextUtils;

import com.calldorado.log.Logger;
import com.calldorado.phone.CallLogObject;
import com.calldorado.phone.CallStatsListener;
import com.calldorado.receivers.chain.SearchReceiverWorker;
import com.calldorado.search.Search;
import com.calldorado.search.contact.ContactApi;
import com.calldorado.util.TelephonyUtil;

class PostSearchListener implements CallStatsListener {

    public final LegacyForegroundService service;

    public PostSearchListener(LegacyForegroundService service) {
        this.service = service;
    }

    @Override
    public final void onCallStatsReady(CallLogObject item) {
        Logger.debug("ForegroundService", "onThreadWorkFinished()");
        if (item != null) {
            String number = item.number;
            Logger.debug("ForegroundService", "number = " + number);
            if (!TextUtils.isEmpty(number)) {
                // Hidden-number markers are trimmed and the result normalized; the lookup proceeds
                // only while the service has no number, so a number from a broadcast is never
                // replaced.
                number = TelephonyUtil.trimHiddenNumber(number);
                number = TelephonyUtil.normalizePhone(number);
                Logger.debug("ForegroundService", "number normalized and trimmed = " + number);
                if (!TextUtils.isEmpty(number) && TextUtils.isEmpty(service.phoneStateData.getPhoneNumber())) {
                    String stripedPlus = number.replace("+", "");
                    // A plus sign is dropped before the check; the rest must be digits forming a
                    // positive number. Example: +123456 passes as 123456, while 000 gives signum 0
                    // and is logged as hidden.
                    if (TextUtils.isDigitsOnly(stripedPlus) && Math.signum(Long.valueOf(stripedPlus)) == 1) {
                        Logger.debug("ForegroundService", "onThreadWorkFinished: Math.signum(Long.valueOf(number) = " + Math.signum(Long.valueOf(stripedPlus)));
                        Logger.debug("ForegroundService", "Doing post-search with " + number);

                        // The number is stored only when no call is marked active; the lookup
                        // below runs either way.
                        if (!service.phoneStateData.callActive) {
                            service.phoneStateData.setPhoneNumber(number);
                        }
                        boolean isContact = false;

                        if (ContactApi.getApi().getContactByPhone(service.context, number) != null) {
                            isContact = true;
                        }

                        if (isContact) {
                            Search search = Search.fromContact(service.context, number, number, false);

                            service.configs.clientConfig().setSearch(search, "ForegroundService 3");
                            Search.broadcastResult(service.context);
                        } else {
                            SearchReceiverWorker.startSearch(service.context, number, !service.phoneStateData.incomingCall);
                        }
                    } else {
                        Logger.warn("ForegroundService", "onThreadWorkFinished: number is hidden");
                    }
                }
            }
        } else {
            Logger.debug("ForegroundService", "onThreadWorkFinished: number invalid!");
        }
    }
}
