package com.calldorado.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calldorado.Calldorado;
import com.calldorado.CalldoradoApplication;
import com.calldorado.phone.PhoneStateData;
import com.calldorado.ui.aftercall.CallerIdActivity;
import com.calldorado.ui.views.GameZopCardLayout;
import com.calldorado.ui.views.custom.CalldoradoCustomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LegacyForegroundServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The receiver's hand-over to the service, as the SDK starts it. */
    private Intent handOver(String state) {
        Intent broadcast = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+4512345678");
        new PhoneStateReceiver().onReceive(app, broadcast);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LegacyForegroundService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void incomingCallEndsInTheAfterCallScreen() {
        Calldorado.acceptConditions(app, Collections.singletonMap(Calldorado.Condition.EULA, true));
        app.getSharedPreferences("cdo_config_sdk", 0).edit().putBoolean("sdkInitialized", true).putBoolean("handshakeDone", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        ServiceController<LegacyForegroundService> controller = Robolectric.buildService(LegacyForegroundService.class).create();
        LegacyForegroundService service = controller.get();
        controller.withIntent(handOver(TelephonyManager.EXTRA_STATE_RINGING)).startCommand(0, 1);
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals("Call started", foreground.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(CalldoradoApplication.getInstance(app).configs.clientConfig().getSearch() != null);

        controller.withIntent(handOver(TelephonyManager.EXTRA_STATE_OFFHOOK)).startCommand(0, 2);
        controller.withIntent(handOver(TelephonyManager.EXTRA_STATE_IDLE)).startCommand(0, 3);

        PhoneStateData call = CalldoradoApplication.getInstance(app).getPhoneStateData();
        assertEquals("+4512345678", call.getPhoneNumber());
        assertTrue(call.incomingCall && call.isLastCallSuccessful());
        assertTrue(service.finished);
        Intent aftercall = shadowOf(app).getNextStartedActivity();
        assertEquals(CallerIdActivity.class.getName(), aftercall.getComponent().getClassName());

        TextView hostView = new TextView(app);
        CalldoradoApplication.getInstance(app).aftercallCustomView = new CalldoradoCustomView(app) {
            @Override
            public android.view.View getRootView() {
                return hostView;
            }
        };
        CallerIdActivity screen = Robolectric.buildActivity(CallerIdActivity.class, aftercall).setup().get();
        android.view.ViewGroup content = (android.view.ViewGroup) hostView.getParent();
        assertNotNull(content);
        assertTrue(content.getChildAt(3) instanceof GameZopCardLayout);
        assertEquals(10, ((RecyclerView) content.getChildAt(4)).getAdapter().getItemCount());
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().endsWith("+4512345678"));
        screen.finish();
    }
}
