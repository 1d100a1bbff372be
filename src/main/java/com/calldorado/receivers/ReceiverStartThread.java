/*
 * Records the PhoneStateReceiver stat for the service's context; onCallStarted starts it so
 * tracking runs off the calling thread.
 */
package com.calldorado.receivers;

import com.calldorado.stats.StatsHelper;

class ReceiverStartThread extends Thread {

    public final LegacyForegroundService service;

    public ReceiverStartThread(LegacyForegroundService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        StatsHelper.track(service.context, "PhoneStateReceiver");
    }
}
