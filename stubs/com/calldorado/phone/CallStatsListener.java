package com.calldorado.phone;

/** Stand-in for the caller SDK's call-log callback: the newest call-log entry is ready. */
public interface CallStatsListener {
    void onCallStatsReady(CallLogObject item);
}
