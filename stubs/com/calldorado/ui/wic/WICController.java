package com.calldorado.ui.wic;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.log.Logger;

/**
 * Stand-in for the caller SDK's in-call window controller (not the SDK's code): the overlay window
 * is not rebuilt, so the WIC is a WicLayout attached to the call's PhoneStateData and shown nowhere.
 */
public class WICController {
    private final Context context;
    public boolean wicCreated, acIsShown;
    public WicLayout wicLayoutBase;

    public WICController(Context context) {
        this.context = context;
    }

    public void createWic() {
        wicLayoutBase = new WicLayout(context);
        CalldoradoApplication.getInstance(context).getPhoneStateData().wicLayout = wicLayoutBase;
        wicCreated = true;
    }

    public void destroy(String reason) {
        Logger.debug("WICController", "destroy: " + reason);
        if (wicLayoutBase != null) CalldoradoApplication.getInstance(context).getPhoneStateData().wicLayout = null;
        wicLayoutBase = null;
        wicCreated = false;
    }
}
