package com.calldorado.phone;

/** Stand-in for the caller SDK's call-log handler: hands the read entry to its listener. */
public class CallStatsHandler {
    public final CallStatsListener listener;

    public CallStatsHandler(CallStatsListener listener) {
        this.listener = listener;
    }
}
