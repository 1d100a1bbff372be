package com.calldorado.ad

import android.content.SharedPreferences
import com.calldorado.CalldoradoApplication
import com.calldorado.configs.AftercallConfig
import com.calldorado.configs.CalldoradoDebugConfig
import com.calldorado.configs.Configs
import org.json.JSONArray

/**
 * Stand-in for the caller SDK's ad manager (not the SDK's code): no ad network is loaded; it only
 * reads the stored ad zones and units (JSON arrays under "zones" and "adUnits" in the banner
 * preferences), which are empty until the SDK's server has sent some.
 */
class AdManager(
    val application: CalldoradoApplication,
    private val preferences: SharedPreferences,
    val hostAppConfig: Configs.HostAppConfig,
    val debugConfig: CalldoradoDebugConfig,
    val aftercallConfig: AftercallConfig
) {
    class Profile(val provider: String, val adType: String?, val adUnitId: String?)
    class Zone(val name: String, val profiles: List<Profile>)
    class AdNetwork(val networkName: String, val adSize: String)
    class AdUnit(val unitKey: String, val adNetworks: List<AdNetwork>)

    private fun array(key: String) = JSONArray(preferences.getString(key, "[]") ?: "[]")

    private fun <T> JSONArray.map(f: (org.json.JSONObject) -> T): List<T> = (0 until length()).map { f(getJSONObject(it)) }

    fun zones(): List<Zone> = array("zones").map { z ->
        Zone(z.getString("name"), z.getJSONArray("profiles").map {
            Profile(it.getString("provider"), it.optString("adType").ifEmpty { null }, it.optString("adUnitId").ifEmpty { null })
        })
    }

    fun adUnits(): List<AdUnit> = array("adUnits").map { u ->
        AdUnit(u.getString("unitKey"), u.getJSONArray("adNetworks").map { AdNetwork(it.getString("networkName"), it.getString("adSize")) })
    }
}
