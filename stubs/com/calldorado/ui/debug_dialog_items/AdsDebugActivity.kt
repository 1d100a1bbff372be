package com.calldorado.ui.debug_dialog_items

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.calldorado.ui.debug_dialog_items.adsdebug.AdDebugViewModel
import com.calldorado.ui.debug_dialog_items.adsdebug.AdsDebugProvider
import com.calldorado.ui.debug_dialog_items.adsdebug.compose.renderAdsDebugScreen

/**
 * Stand-in for the caller SDK's debug dialog host (not the SDK's code): shows the in-tree ads
 * debug screen. The ad networks' own debuggers are not rebuilt, so their buttons do nothing.
 */
class AdsDebugActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, AdDebugViewModel(AdsDebugProvider(this), {}, {}))[AdDebugViewModel::class.java]
        setContent { renderAdsDebugScreen(viewModel) }
    }
}
