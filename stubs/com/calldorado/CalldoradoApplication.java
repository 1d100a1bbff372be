package com.calldorado;

import android.content.Context;

import com.calldorado.configs.Configs;
import com.calldorado.log.Logger;
import com.calldorado.phone.PhoneStateData;
import com.calldorado.ui.views.custom.CalldoradoCustomView;
import com.calldorado.ui.wic.WICController;

/**
 * Stand-in for the caller SDK's application-wide core (not the SDK's code): one instance per process
 * holding the configs, the shared call state, the WIC controller, the host app's after-call view
 * and the colour settings.
 */
public class CalldoradoApplication {
    private static CalldoradoApplication instance;
    public final Context context;
    public final Configs configs;
    /** The host app's view shown in the after-call screen; null shows none. */
    public CalldoradoCustomView aftercallCustomView;
    public ScreenState screenState = ScreenState.AFTERCALL_SCREEN;
    public Calldorado.USALegislationDialogResult usaLegislationResult;
    private PhoneStateData phoneStateData;
    private WICController wicController;

    private CalldoradoApplication(Context context) {
        this.context = context;
        configs = new Configs(context);
        // Errors and warnings always reach the log; debug output and the file log follow the debug config.
        Logger.getInstance(context);
        Logger.errorEnabled = Logger.warnEnabled = true;
        Logger.debugEnabled = configs.getDebugConfig().debugEnabled;
        Logger.fileLogEnabled = configs.getDebugConfig().loggingEnabled;
    }

    /** One instance per application object. */
    public static synchronized CalldoradoApplication getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new CalldoradoApplication(app);
        return instance;
    }

    /** Comma-separated numbers that never get a search or an after-call screen. */
    public String getEmergencyNumbers(Context context) {
        return "112,911,999,000,110,118,119,100,101,102,108";
    }

    public synchronized PhoneStateData getPhoneStateData() {
        if (phoneStateData == null) phoneStateData = new PhoneStateData(context);
        return phoneStateData;
    }

    public synchronized WICController getWicController() {
        if (wicController == null) wicController = new WICController(context);
        return wicController;
    }

    public ColorCustomization getColorCustomization() {
        return new ColorCustomization(context);
    }

    /** The in-call overlay is not rebuilt here; the request is only logged. */
    public void startOverlay() {
        Logger.debug("CalldoradoApplication", "startOverlay");
    }

    public enum ScreenState {AFTERCALL_SCREEN, NEWS_SCREEN, WEATHER_SCREEN, TNC_SCREEN}
}
