/*
 * Holds the three accidental-ad-click time limits, read from AdConfig when the object is built,
 * along with mutable ad-click state and the current screen. It turns that screen into the name of
 * an accidental-click event.
 */
package com.calldorado.util

import android.content.Context
import com.calldorado.CalldoradoApplication
import com.calldorado.configs.AdConfig

class FastReturnLogPointHelper(val context : Context,  adConfig: AdConfig) {

    val timeForAccidentalAdClick = adConfig.timeForAccidentalAdClick
    val timeForAccidentalAdClickOne = adConfig.timeForAccidentalAdClickOne
    val timeForAccidentalAdClickTwo = adConfig.timeForAccidentalAdClickTwo

    var isAdClicked = false
    var timeAtAdClick: Long = 0

    /**
     * Defaults to the aftercall screen, so the sticky-ad event name is returned until a caller
     * changes it.
     */
    var currentScreen: CalldoradoApplication.ScreenState =
        CalldoradoApplication.ScreenState.AFTERCALL_SCREEN


    /**
     * The when has no else branch, so the compiler requires it to cover every ScreenState value.
     * For example, TNC_SCREEN gives the news-detailed event name.
     */
    fun getEventNameFromScreenState(): String {
        return when(currentScreen){
            CalldoradoApplication.ScreenState.AFTERCALL_SCREEN -> {"aftercall_click_sticky_ad_accidental"}
            CalldoradoApplication.ScreenState.NEWS_SCREEN -> {"aftercall_click_news_expanded_ad_accidental"}
            CalldoradoApplication.ScreenState.WEATHER_SCREEN -> {"aftercall_click_weather_ad_accidental"}
            CalldoradoApplication.ScreenState.TNC_SCREEN -> {"aftercall_click_news_detailed_ad_accidental"}
        }
    }

}
