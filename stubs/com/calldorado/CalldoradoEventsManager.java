package com.calldorado;

/** Stand-in for the caller SDK's events hub: holds the host app's loading callback, if any. */
public class CalldoradoEventsManager {
    private static final CalldoradoEventsManager instance = new CalldoradoEventsManager();
    public CalldoradoEventCallback callback;

    public static CalldoradoEventsManager getInstance() {
        return instance;
    }

    public interface CalldoradoEventCallback {
        void onLoadingStarted();
    }
}
