package com.calldorado.receivers;

import android.os.Binder;

import java.lang.ref.WeakReference;

/** Stand-in for the caller SDK's binder of the call service. */
public class CallBinder extends Binder {
    public WeakReference<LegacyForegroundService> serviceRef;
}
