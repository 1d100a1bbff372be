package com.calldorado.ui.news

import android.content.Context
import android.text.format.DateUtils
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Stand-in for the caller SDK's news helpers: ISO times, "x minutes ago" and image loading. */
object NewsUtils {
    /** Parses "yyyy-MM-dd'T'HH:mm:ss'Z'" (UTC) to epoch ms; throws on anything else. */
    @JvmStatic
    fun parseDate(time: String): Long =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(time)!!.time

    @JvmStatic
    fun formatTimeAgo(time: Long, context: Context): CharSequence =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)

    /** Loads the picture with Glide; the shimmer stops once the load is under way. */
    @JvmStatic
    fun loadNewsImage(context: Context, url: String, view: AppCompatImageView, shimmer: ShimmerFrameLayout, iconInfo: String) {
        if (url.isNotEmpty()) Glide.with(context).load(url).into(view)
        shimmer.stopShimmer()
    }
}
