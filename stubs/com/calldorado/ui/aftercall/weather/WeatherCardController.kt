package com.calldorado.ui.aftercall.weather

import android.content.Context
import com.calldorado.ui.news.data.NewsItemKotlin

/**
 * Stand-in for the caller SDK's weather/news card controller (not the SDK's code): the news
 * categories, the selected one and the news click callback the news list reports to.
 */
class WeatherCardController(val context: Context) {
    class NewsCategory(val id: String)

    class NewsState {
        var onNewsItemClick: ((NewsItemKotlin, Int) -> Unit)? = null
        var selectedCategory: String? = null
    }

    val newsState = NewsState()
    val categories = listOf(NewsCategory("top"))
    var selectedCategoryPosition = 0
}
