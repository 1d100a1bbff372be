package com.calldorado.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calldorado.Calldorado;
import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.ui.settings.fragments.UsaLegislationBottomSheet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UsaLegislationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void confirmedStateOpensItsNoticeWhoseSwitchStoresTheOptOut() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        SettingsActivity host = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Calldorado.USALegislationDialogResult[] got = {null};
        Calldorado.showUSALegislationDialog(app, host.getSupportFragmentManager(), r -> got[0] = r);
        shadowOf(Looper.getMainLooper()).idle();
        UsaLegislationBottomSheet sheet = (UsaLegislationBottomSheet) host.getSupportFragmentManager().findFragmentByTag("UsaLegislationBottomSheet");
        RecyclerView states = sheet.requireView().findViewById(R.id.cdo_usa_legislation_rv);
        states.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        states.layout(0, 0, 1000, 2000);
        assertEquals(3, states.getAdapter().getItemCount());
        states.findViewHolderForAdapterPosition(0).itemView.performClick();
        View confirm = sheet.requireView().findViewById(R.id.state_accept_btn);
        confirm.performClick();
        assertTrue(sheet.isConfirmed());

        Intent notice = shadowOf(host).getNextStartedActivity();
        assertEquals("California", notice.getStringExtra("selectedState"));
        StateLegislationActivity screen = Robolectric.buildActivity(StateLegislationActivity.class, notice).setup().get();
        SwitchCompat sharing = screen.findViewById(R.id.checkbox_toggle);
        assertTrue(sharing.isChecked());
        sharing.setChecked(false);
        assertTrue(CalldoradoApplication.getInstance(app).configs.permissionsConfig().isOptedOut());
        assertTrue(app.getSharedPreferences("cdo_config_permissions", 0).getBoolean("isOptedOut", false));
        Calldorado.USALegislationDialogResult ccpaOptOut = new Calldorado.USALegislationDialogResult(true, true, false, false);
        assertEquals(ccpaOptOut, CalldoradoApplication.getInstance(app).usaLegislationResult);

        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ccpaOptOut, got[0]);
    }
}
