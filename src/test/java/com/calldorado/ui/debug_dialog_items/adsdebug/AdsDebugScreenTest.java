package com.calldorado.ui.debug_dialog_items.adsdebug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.calldorado.ui.debug_dialog_items.AdsDebugActivity;
import com.calldorado.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class AdsDebugScreenTest {

    @Test
    public void debugEntryOpensTheScreenWhoseControlsChangeTheState() {
        ShadowSystemProperties.override("debug.calldorado.ads", "true");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) list.getChildAt(list.getChildCount() - 1)).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(AdsDebugActivity.class.getName(), open.getComponent().getClassName());

        AdsDebugActivity screen = Robolectric.buildActivity(AdsDebugActivity.class, open).setup().get();
        AdDebugViewModel viewModel = new ViewModelProvider(screen).get(AdDebugViewModel.class);
        viewModel.onAction(new AdDebugAction.ChangePrimaryProvider(DebugAdType.AdMob));
        viewModel.onAction(new AdDebugAction.ChangePreloadAmount("3"));
        viewModel.onAction(new AdDebugAction.ChangeIndividualAdUnitIdLoadingType("PARALLEL"));
        shadowOf(Looper.getMainLooper()).idle();
        DebugItemGroup state = viewModel.getUiState().getValue();
        assertEquals(DebugAdType.AdMob, state.getAdSize());
        assertEquals("3", state.getPreloadAmount());
        assertEquals(DebugItemScreen.PARALLEL, state.getLoadMode());
    }
}
