package com.calldorado.ui.news.data

/** Stand-in for the caller SDK's news item; id "-1" marks a placeholder row and "-2" a message row. */
data class NewsItemKotlin(
    val id: String,
    val title: String,
    val time: String,
    val source: String,
    val link: String,
    val imageUrl: String,
    val body: String,
    val category: String,
    val description: String,
    val author: String,
    val linkLabel: LinkLabel?,
    val iconInfo: String
) {
    data class LinkLabel(val text: String)
}
