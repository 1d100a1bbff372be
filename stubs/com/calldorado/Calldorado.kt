/*
 * Values reach SharedPreferences through apply(), so they are written asynchronously;
 * getAcceptedConditions returns only conditions that acceptConditions has stored, leaving the
 * others out of the map rather than mapping them to false; and the legislation callback fires when
 * the sheet is destroyed, passing whatever result the shared application object then holds, which
 * may be null.
 */
package com.calldorado

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.calldorado.ui.settings.fragments.UsaLegislationBottomSheet
import com.calldorado.util.LegislationUtil

/**
 * Stand-in for the caller SDK's public entry point (not the SDK's code): accepted conditions, the
 * do-not-sell flag, premium users and the host app's colours are stored in SharedPreferences;
 * the US legislation sheet is the in-tree UsaLegislationBottomSheet.
 */
object Calldorado {
    const val TAG = "Calldorado"

    enum class Condition { EULA, PRIVACY_POLICY }

    enum class ColorElement {
        MainColor, ToolbarColor, FeatureBgColor, NavigationColor, TabIconButtonTextColor, TabIconColor,
        TabIconSelectedColor, SelectedTabIconColor, MainTextColor, AccentColor, DarkAccentColor,
        FeatureViewCloseColor, NativeFieldToolbarColor, NativeFieldCloseColor
    }

    data class USALegislationDialogResult(
        val currentStateIsCcpa: Boolean = false,
        val isCcpaOptedOut: Boolean = false,
        val currentStateIsSomeOtherUS: Boolean = false,
        val isOptedOutSomeOtherUs: Boolean = false
    )

    fun interface USALegislationDialogCallback {
        fun onResult(result: USALegislationDialogResult?)
    }

    private fun prefs(context: Context) = context.getSharedPreferences("cdo_calldorado", Context.MODE_PRIVATE)

    /** Shows the sheet for the user's legislation type; the callback gets the stored result when it closes. */
    @JvmStatic
    fun showUSALegislationDialog(context: Context, fragmentManager: FragmentManager, callback: USALegislationDialogCallback) {
        val sheet = UsaLegislationBottomSheet(LegislationUtil.getUSAUserLegislationType(context))
        sheet.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) callback.onResult(CalldoradoApplication.getInstance(context).usaLegislationResult)
        })
        sheet.show(fragmentManager, "UsaLegislationBottomSheet")
    }

    @JvmStatic
    fun acceptConditions(context: Context, conditions: Map<Condition, Boolean>) {
        val editor = prefs(context).edit()
        conditions.forEach { (condition, accepted) -> editor.putBoolean("condition_" + condition.name, accepted) }
        editor.apply()
    }

    @JvmStatic
    fun getAcceptedConditions(context: Context): Map<Condition, Boolean> {
        val p = prefs(context)
        return Condition.entries.filter { p.contains("condition_" + it.name) }
            .associateWith { p.getBoolean("condition_" + it.name, false) }
    }

    @JvmStatic
    fun setAdsDoNotSellMyData(context: Context, doNotSell: Boolean) {
        prefs(context).edit().putBoolean("adsDoNotSellMyData", doNotSell).apply()
    }

    /** Records that this user bought premium. */
    @JvmStatic
    fun updatePremiumUsers(context: Context) {
        prefs(context).edit().putBoolean("premiumUser", true).apply()
    }

    @JvmStatic
    fun setCustomColors(context: Context, colors: Map<ColorElement, Int>) {
        val editor = context.getSharedPreferences("cdo_colors", Context.MODE_PRIVATE).edit()
        colors.forEach { (element, color) -> editor.putInt(element.name, color) }
        editor.apply()
    }
}
