package com.landelio.noty.notepad.services;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.calldorado.CalldoradoApplication;
import com.landelio.noty.notepad.views.customs.AftercallCustomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A phone-state broadcast hands the app's after-call view to the SDK, unless the SDK's setting says no. */
@RunWith(RobolectricTestRunner.class)
public class AftercallReceiverTest {

    @Test
    public void phoneStateInstallsTheAftercallView() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent phone = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        new SetupFragmentReceiver().onReceive(ctx, phone);
        assertTrue(CalldoradoApplication.getInstance(ctx).aftercallCustomView instanceof AftercallCustomView);

        ctx.getSharedPreferences("cdo_config_stats", 0).edit().putBoolean("nativeActionString", false).commit();
        new SetupFragmentReceiver().onReceive(ctx, phone);
        assertNull(CalldoradoApplication.getInstance(ctx).aftercallCustomView);
    }
}
