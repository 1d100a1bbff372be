/*
 * Referral callback for onCallStarted's referrer check; when the response arrives it starts the
 * init service with the service's context, tagged ForegroundService.
 */
package com.calldorado.receivers;

import com.calldorado.permissions.CalldoradoPermissionHandler;
import com.calldorado.util.CampaignUtil;

class ReferralCallback implements CampaignUtil.ReferralListener {

    public final LegacyForegroundService service;

    public ReferralCallback(LegacyForegroundService service) {
        this.service = service;
    }

    @Override
    public final void onReferralResponse() {
        CalldoradoPermissionHandler.startInitService(service.context, "ForegroundService");
    }
}
