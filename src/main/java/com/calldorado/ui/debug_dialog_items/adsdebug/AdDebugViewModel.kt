/*
 * Keeps the editable ads debug settings in one MutableStateFlow and seeds it on construction from
 * the repository's debug config, falling back to defaults and to ad unit ids found in the
 * configured zone. Setters and onAction each replace the state with a copy that changes one field,
 * and uiState re-emits that copy merged with the latest debug log. The class is also its own
 * ViewModelProvider.Factory, so the provider returns this same instance.
 */
package com.calldorado.ui.debug_dialog_items.adsdebug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calldorado.log.Logger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class AdDebugViewModel(
    private val repository: AdsDebugProvider,
    val onOpenApplovinDebug: () -> Unit,
    val onOpenApplovinCreativeDebug: () -> Unit
) : ViewModel(), ViewModelProvider.Factory {
    /**
     * Source of truth for every field except debugLog, which only uiState fills in; it holds a
     * default DebugItemGroup until init overwrites it.
     */
    private val state = MutableStateFlow(DebugItemGroup())

    /**
     * combine emits only once both the state and the log flow have produced a value, so until the
     * log emits, uiState still shows the initial default DebugItemGroup rather than the loaded
     * settings. WhileSubscribed with no arguments stops collecting as soon as the last subscriber
     * leaves; the settings survive because they live in state, not in this flow.
     */
    val uiState: StateFlow<DebugItemGroup> = state.combine(
        repository.debugLogFlow().buffer(Channel.UNLIMITED)
    ) { currentState, log ->
        currentState.copy(debugLog = log)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), DebugItemGroup())

    val adSizes = DebugAdType.values().toList()
    val adTypes = DebugItemScreen.values().toList()

    /**
     * Runs after the property initializers above it, so state already exists when the setters read
     * it; placing this block before state would make those reads fail.
     */
    init {
        loadFromRepository()
    }

    /**
     * Each id takes the config value when it is not blank and otherwise a fallback; for example, a
     * primaryAdId of "  " is blank, so the default primary id converted with toString is used. The
     * !! throws NullPointerException when a config id is null, before any fallback is tried.
     */
    fun loadFromRepository() {
        val config = repository.debugConfig
        val defaults = repository.defaultConfig

        setPrimaryAdId(config.primaryAdId!!.takeIf { it.isNotBlank() } ?: defaults.defaultPrimaryAdId.toString())

        setSecondaryAdId(config.secondaryAdId!!.takeIf { it.isNotBlank() } ?: defaults.defaultSecondaryAdId.toString())

        setDfpId(config.dfpId!!.takeIf { it.isNotBlank() } ?: defaults.defaultDfpId.toString())

        setTertiaryAdId(config.tertiaryAdId!!.takeIf { it.isNotBlank() } ?: defaults.defaultTertiaryAdId.toString())

        setAutoRefresh(
            when (config.autoRefreshOverride()) {
                DebugSwitch.ENABLED -> true
                DebugSwitch.DISABLED -> false
                null -> defaults.defaultAutoRefresh
            }
        )

        setLoadMode(
            config.loadModeOverride() ?: when (defaults.sequentialLoading) {
                true -> DebugItemScreen.SEQUENTIAL
                false -> DebugItemScreen.PARALLEL
            }
        )

        // A missing zone, one with no profiles, or one with no matching profile gives "".
        setApplovinNativeId(
            config.applovinNativeId!!.takeIf { it.isNotBlank() } ?: findAdUnitId("applovin", "NATIVE").orEmpty()
        )

        setApplovinBannerId(
            config.applovinBannerId!!.takeIf { it.isNotBlank() } ?: findAdUnitId("applovin", "MEDIUM_RECTANGLE").orEmpty()
        )

        setApplovinMediumId(
            config.applovinMediumId!!.takeIf { it.isNotBlank() } ?: findAdUnitId("dfp", "NATIVE").orEmpty()
        )

        setAdmobNativeId(
            config.admobNativeId!!.takeIf { it.isNotBlank() } ?: findAdUnitId("dfp", "MEDIUM_RECTANGLE").orEmpty()
        )

        // A null ad type accepts the first profile whose provider starts with "admob", whatever
        // its type.
        setAdmobId(
            config.admobId!!.takeIf { it.isNotBlank() } ?: findAdUnitId("admob", null).orEmpty()
        )

        setTestModeEnabled(config.testModeEnabled)
        setDebugEnabled(config.debugEnabled)
        setLoggingEnabled(config.loggingEnabled)
        setOverrideEnabled(config.overrideEnabled)
        setForceReload(config.forceReload)
        // The repository picks the ad type for each slot; onAction can later replace them through
        // the provider actions.
        setAdSize(repository.resolveAdType(DebugAdSlot.PRIMARY))
        setAdSizeAlt(repository.resolveAdType(DebugAdSlot.SECONDARY))
    }

    // Ad unit id of the first profile in the configured zone whose provider starts with the given
    // prefix and, if an ad type is given, has that type. Null when the zone is missing or has no
    // profiles, empty when no profile matches.
    private fun findAdUnitId(provider: String, adType: String?): String? =
        repository.adManager.zones()
            .firstOrNull { it.name == repository.completedBannerKey }
            ?.profiles
            ?.takeIf { it.isNotEmpty() }
            ?.let { profiles ->
                profiles.firstOrNull { it.provider.startsWith(provider) && (adType == null || it.adType == adType) }
                    ?.adUnitId ?: ""
            }

    /**
     * Each setter reads state.value, copies it with one field changed and writes it back, which
     * makes the new value visible to uiState's combine.
     */
    fun setLoadMode(type: DebugItemScreen) {
        state.value = state.value.copy(loadMode = type)
    }

    fun setAutoRefresh(flag: Boolean) {
        state.value = state.value.copy(autoRefresh = flag)
    }

    fun setTestModeEnabled(flag: Boolean) {
        state.value = state.value.copy(testModeEnabled = flag)
    }

    fun setDebugEnabled(flag: Boolean) {
        state.value = state.value.copy(debugEnabled = flag)
    }

    fun setLoggingEnabled(flag: Boolean) {
        state.value = state.value.copy(loggingEnabled = flag)
    }

    fun setOverrideEnabled(flag: Boolean) {
        state.value = state.value.copy(overrideEnabled = flag)
    }

    fun setForceReload(flag: Boolean) {
        state.value = state.value.copy(forceReload = flag)
    }

    fun setPrimaryAdId(id: String) {
        state.value = state.value.copy(primaryAdId = id)
    }

    fun setSecondaryAdId(id: String) {
        state.value = state.value.copy(secondaryAdId = id)
    }

    fun setDfpId(id: String) {
        state.value = state.value.copy(dfpId = id)
    }

    fun setTertiaryAdId(id: String) {
        state.value = state.value.copy(tertiaryAdId = id)
    }

    fun setApplovinNativeId(id: String) {
        state.value = state.value.copy(applovinNativeId = id)
    }

    fun setApplovinBannerId(id: String) {
        state.value = state.value.copy(applovinBannerId = id)
    }

    fun setApplovinMediumId(id: String) {
        state.value = state.value.copy(applovinMediumId = id)
    }

    fun setAdmobNativeId(id: String) {
        state.value = state.value.copy(admobNativeId = id)
    }

    fun setAdmobId(id: String) {
        state.value = state.value.copy(admobId = id)
    }

    /**
     * Also reached from onAction through ChangePrimaryProvider, as setAdSizeAlt is through
     * ChangeSecondaryProvider.
     */
    fun setAdSize(adType: DebugAdType) {
        state.value = state.value.copy(adSize = adType)
    }

    fun setAdSizeAlt(adType: DebugAdType) {
        state.value = state.value.copy(adSizeAlt = adType)
    }

    /**
     * The screen's controls: providers, preload fields and loading type change the state; load,
     * show and clear need an ad network, so they only reach the log.
     */
    fun onAction(action: AdDebugAction) {
        // Example: ChangeIndividualAdUnitIdLoadingType("PARALLEL") sets loadMode to PARALLEL,
        // while an unknown name throws out of valueOf and leaves the state unchanged. Preload and
        // backfill texts are stored as typed, with no number check. Any other action, including
        // SelectAdType and the ResetKey object, only produces a log line.
        when (action) {
            is AdDebugAction.ChangePrimaryProvider -> setAdSize(action.type)
            is AdDebugAction.ChangeSecondaryProvider -> setAdSizeAlt(action.type)
            is AdDebugAction.ChangePreloadAmount -> state.value = state.value.copy(preloadAmount = action.value)
            is AdDebugAction.ChangeFailThreshold -> state.value = state.value.copy(failThreshold = action.value)
            is AdDebugAction.ChangeBackfillDelay -> state.value = state.value.copy(backFillDelay = action.value)
            is AdDebugAction.ChangeInitialBackfillDelay -> state.value = state.value.copy(initialBackFillDelay = action.value)
            is AdDebugAction.ToggleIsPreload -> state.value = state.value.copy(isPreloadEnabled = action.flag)
            is AdDebugAction.ChangeIndividualAdUnitIdLoadingType -> setLoadMode(DebugItemScreen.valueOf(action.value))
            else -> Logger.debug("AdDebugViewModel", "onAction: $action")
        }
    }

    /** The view model is its own factory: it hands out itself. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = this as T
}
