package com.calldorado.receivers.chain;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.search.Search;

/**
 * Stand-in for the caller SDK's server search of a number (not the SDK's code): no caller-lookup
 * server is rebuilt, so each number comes back as an unknown caller, stored and broadcast like a
 * server result.
 */
public class SearchReceiverWorker {
    public static void startSearch(Context context, String number, boolean outgoing) {
        AbstractReceiver.searchActive = false;
        CalldoradoApplication.getInstance(context).configs.clientConfig().setSearch(Search.unknownCaller(number), "SearchReceiverWorker");
        Search.broadcastResult(context);
    }
}
