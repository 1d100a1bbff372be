package com.calldorado.util

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.TimeZone

/**
 * Stand-in for the caller SDK's US privacy-law helpers (not the SDK's code): the states, when the
 * later laws take effect, and the user's legislation group, told from the country (SIM, network,
 * then locale) and, inside the USA, the device's time zone.
 */
object LegislationUtil {
    enum class UsaStates(val value: String) {
        NON_LEGISLATION_STATE("None of the above"), CALIFORNIA("California"), OREGON("Oregon"), COLORADO("Colorado"),
        MONTANA("Montana"), TEXAS("Texas"), UTAH("Utah"), CONNECTICUT("Connecticut"), VIRGINIA("Virginia"),
        DELAWARE("Delaware"), IOWA("Iowa"), NEW_HAMPSHIRE("New Hampshire"), NEW_JERSEY("New Jersey"),
        MARYLAND("Maryland"), NEBRASKA("Nebraska"), TENNESSEE("Tennessee"), MINNESOTA("Minnesota"),
        OUTSIDE_USA("Outside the USA")
    }

    /** The ordinals 0..5 pick the state lists of UsaLegislationBottomSheet; USA shows the policy only. */
    enum class USALegislationUser { USA_NO_LEGISLATION, USA_PACIFIC, USA_MOUNTAIN, USA_EASTERN, USA_CENTRAL, OUTSIDE_USA, USA }

    const val newJerseyLegislationTime = 1736899200000L // 2025-01-15 UTC
    const val marylandLegislationTime = 1759276800000L // 2025-10-01 UTC
    const val tennesseeLegislationTime = 1751328000000L // 2025-07-01 UTC
    const val minnesotaLegislationTime = 1753920000000L // 2025-07-31 UTC

    @JvmStatic
    fun isLegislationInEffect(time: Long): Boolean = System.currentTimeMillis() >= time

    @JvmStatic
    fun getUSAUserLegislationType(context: Context): USALegislationUser {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = listOf(tm?.simCountryIso, tm?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrEmpty() }.orEmpty()
        if (!country.equals("us", ignoreCase = true)) return USALegislationUser.OUTSIDE_USA
        return when (TimeZone.getDefault().id) {
            "America/Los_Angeles" -> USALegislationUser.USA_PACIFIC
            "America/Denver", "America/Phoenix", "America/Boise" -> USALegislationUser.USA_MOUNTAIN
            "America/New_York", "America/Detroit", "America/Indiana/Indianapolis" -> USALegislationUser.USA_EASTERN
            "America/Chicago" -> USALegislationUser.USA_CENTRAL
            "America/Anchorage", "Pacific/Honolulu" -> USALegislationUser.USA_NO_LEGISLATION
            else -> USALegislationUser.USA
        }
    }
}
