/*
 * Re-shows the service's notification with an empty search while the last name shown is still the
 * default caller name; updateNotification posts it three seconds after each update, and it does
 * nothing once the service has finished.
 */
package com.calldorado.receivers;

import com.calldorado.log.Logger;
import com.calldorado.search.Search;
import com.calldorado.translations.TranslationHelper;

class NotificationUpdater implements Runnable {

    public final LegacyForegroundService service;

    public NotificationUpdater(LegacyForegroundService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (service.calldoradoApplication == null) return;
        if (service.lastNotificationName == null || !service.lastNotificationName.equals(TranslationHelper.getInstance(service.context).defaultCallerName)) {
            return;
        }
        if (!service.finished) {
            Logger.debug("ForegroundService", "run: updating notification");
            service.updateNotification(Search.newEmptySearch());
        }
    }
}
