/*
 * Two Robolectric tests use AppRun to launch the app with the debug.calldorado.ads system property
 * set and walk through settings to the Ads debug screen, then read that screen's state from its
 * AdDebugViewModel. The first test sends the actions the screen's controls would send, drains the
 * main looper and checks the resulting DebugItemGroup. The second test stores a banners zone in
 * shared preferences before the last step opens the screen, and checks the id the screen derives
 * from it.
 */
package com.calldorado.ui.debug_dialog_items.adsdebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calldorado.ui.debug_dialog_items.AdsDebugActivity;
import com.landelio.noty.notepad.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class AdsDebugScreenTest {

    @Test
    public void debugEntryOpensTheScreenWhoseControlsChangeTheState() throws Exception {
        // The property is overridden before AppRun.start so it is already set when the launcher
        // activity starts.
        ShadowSystemProperties.override("debug.calldorado.ads", "true");
        // Each comma-separated step taps the view with that id name, or else the view showing that
        // text. In strict mode a step whose view is not shown throws an AssertionError.
        AppRun app = AppRun.start("btn,positive_btn,nav_more,setting,aftercall,Ads debug");
        assertTrue(app.screen() instanceof AdsDebugActivity);

        // the screen's Compose controls send these actions to its view model
        AdDebugViewModel viewModel = new ViewModelProvider((ComponentActivity) app.screen()).get(AdDebugViewModel.class);
        viewModel.onAction(new AdDebugAction.ChangePrimaryProvider(DebugAdType.AdMob));
        viewModel.onAction(new AdDebugAction.ChangePreloadAmount("3"));
        viewModel.onAction(new AdDebugAction.ChangeIndividualAdUnitIdLoadingType("PARALLEL"));
        // Runs the work posted to the main looper, so updates the actions post there are applied
        // before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        DebugItemGroup state = viewModel.getUiState().getValue();
        assertEquals(DebugAdType.AdMob, state.getAdSize());
        assertEquals("3", state.getPreloadAmount());
        assertEquals(DebugItemScreen.PARALLEL, state.getLoadMode());
    }

    @Test
    public void aZoneWithASingleProfileGivesItsAdUnitId() throws Exception {
        ShadowSystemProperties.override("debug.calldorado.ads", "true");
        // This stops one step before the debug screen, so the preferences can be written before
        // that screen opens and reads them.
        AppRun app = AppRun.start("btn,positive_btn,nav_more,setting,aftercall");
        // the SDK's server has sent the debug screen's zone with one profile; no id is set in the debug config
        app.screen().getSharedPreferences("calldorado.banners", 0).edit().putString("zones", "[{\"name\":\"completed_in_phonebook_business_bottom\","
                + "\"profiles\":[{\"provider\":\"applovin\",\"adType\":\"NATIVE\",\"adUnitId\":\"unit-1\"}]}]").commit();
        // commit() writes the preferences synchronously, so the zone is stored before this step
        // opens the screen.
        app.steps("Ads debug");

        AdDebugViewModel viewModel = new ViewModelProvider((ComponentActivity) app.screen()).get(AdDebugViewModel.class);
        assertEquals("unit-1", viewModel.getUiState().getValue().getApplovinNativeId());
    }
}
