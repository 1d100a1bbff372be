/*
 * Feeds a RecyclerView of news rows. Each NewsItemKotlin in newsItems maps to one of four row
 * kinds, chosen by its id and position: a message row, a shimmer placeholder, a large first item
 * or a regular item. The context and bottomSheetController properties must be assigned before the
 * RecyclerView creates or binds any row, since view holders, spans and click handlers read them.
 * Real rows get title, time, source, image and click handling when bound. The large first row
 * fetches an empty body through ContentFetcher, and ContentFetchCallback writes the truncated text
 * back on the main thread only if the holder still shows that item.
 */
package com.calldorado.ui.news.bottomsheet

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.calldorado.CalldoradoApplication
import com.calldorado.R
import com.calldorado.log.Logger
import com.calldorado.receivers.chain.ContentFetcher
import com.calldorado.stats.StatsReceiver
import com.calldorado.translations.TranslationHelper
import com.calldorado.ui.aftercall.weather.WeatherCardController
import com.calldorado.ui.news.NewsUtils
import com.calldorado.ui.news.NewsContentLoader.NewsContentCallback
import com.calldorado.ui.news.data.NewsItemKotlin
import com.calldorado.util.IntentUtil
import com.facebook.shimmer.ShimmerFrameLayout
import java.util.Collections
import kotlin.math.min

class LiveNewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Maximum number of body characters kept before "..." and the read-more label are appended in
     * buildTruncatedText.
     */
    val TRUNCATED_TEXT_LIMIT = 350
    /**
     * Must be set before the RecyclerView creates or binds rows; onCreateViewHolder,
     * NewsViewHolder and LinkSpan read it, and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Read only when a real row is clicked, for the news state, the category list and its context,
     * so it must be set before the first click.
     */
    lateinit var bottomSheetController: WeatherCardController
    /**
     * Backing list for every row; getItemViewType, onBindViewHolder and ContentFetchCallback index
     * into it by adapter position, so changes to it need a matching notify call.
     */
    var newsItems = ArrayList<NewsItemKotlin>()
    var pendingItems = ArrayList<NewsItemKotlin>()
    var showingPlaceholder = false

    interface NewsAdapterListener

    /**
     * Cuts the text to TRUNCATED_TEXT_LIMIT characters, then appends "..." and the translated
     * read-more label, and spans only the label with LinkSpan. For a 500-character body and a
     * 9-character label the result is 350 + 3 + 9 = 362 characters, with the span covering 353 to
     * 362; a 100-character body is kept whole, giving 112.
     */
    fun buildTruncatedText(originalText: String): SpannableStringBuilder {
        val linkLabel = TranslationHelper.getInstance(context).readMore
        val clickableSpan = LinkSpan()
        val truncatedText = originalText.substring(0, min(originalText.length, TRUNCATED_TEXT_LIMIT))
        val ssb = SpannableStringBuilder(truncatedText).append("...").append(linkLabel)
        ssb.setSpan(
            clickableSpan,
            ssb.length - linkLabel.length,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    /**
     * Replaces every item with ten rows whose id is "-1" (the range 0..9 is inclusive), so all ten
     * bind as shimmer placeholder rows.
     */
    fun populatePlaceholderData() {
        Logger.debug("LiveNewsAdapter", "populatePlaceholderData: ")
        newsItems.clear()
        for (i in 0..9) {
            val item = NewsItemKotlin(
                "-1",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                null, ""
            )
            newsItems.add(item)
        }
        // A full refresh is used because the whole list was replaced, not single positions.
        notifyDataSetChanged()
    }

    // "-2" marks a message row, "-1" a shimmer placeholder; the first real item uses the large layout
    override fun getItemViewType(position: Int): Int {
        if (newsItems[position].id.equals("-2", ignoreCase = true)) {
            return 1
        }
        if (newsItems[position].id.equals("-1", ignoreCase = true)) {
            return 2
        }
        // The id checks come first, so a placeholder or message at position 0 keeps its own type;
        // only a real item there gets the large type 3.
        return if (position == 0) {
            3
        } else 0
    }

    override fun getItemCount(): Int {
        return newsItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding is caught and printed, so a failing row keeps whatever its
        // views already showed instead of crashing the list.
        try {
            if (holder.itemViewType == 0 || holder.itemViewType == 3) {
                val viewHolder =
                    holder as NewsViewHolder
                val viewLink = viewHolder.linkView
                val sourceView = viewHolder.sourceView
                viewHolder.titleView.text = newsItems[viewHolder.adapterPosition].title
                try {
                    // If the time string can't be parsed or formatted, the catch shows the raw
                    // string instead of a relative time.
                    viewHolder.timeView.text = NewsUtils.formatTimeAgo(
                        NewsUtils.parseDate(newsItems[viewHolder.adapterPosition].time),
                        context
                    )
                } catch (ignored: Exception) {
                    viewHolder.timeView.text = newsItems[viewHolder.adapterPosition].time
                }

                sourceView.text = newsItems[viewHolder.adapterPosition].source
                // linkLabel is forced non-null; a null value throws, and the outer catch then
                // skips the rest of this row's binding, including image and click setup.
                viewLink.text = newsItems[viewHolder.adapterPosition].linkLabel!!.text
                // Tapping the link opens the item's link as a web page and ignores taps while the
                // row has no position.
                viewLink.setOnClickListener {
                    if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    IntentUtil.webPageIntent(
                        context, newsItems[viewHolder.adapterPosition].link
                    )
                }
                // The badge is shown on every real row; NewsViewHolder has already tinted it with
                // the accent color.
                viewHolder.badgeImage.visibility = View.VISIBLE
                NewsUtils.loadNewsImage(
                    context,
                    newsItems[viewHolder.adapterPosition].imageUrl,
                    viewHolder.iconView,
                    viewHolder.shimmerLayout,
                    newsItems[viewHolder.adapterPosition].iconInfo
                )
                // adapterPosition is read when the click happens, not at bind time, so the click
                // uses the item's current position; a row being removed or rebound has none.
                holder.itemView.setOnClickListener(View.OnClickListener {
                    if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@OnClickListener
                    val item = newsItems[viewHolder.adapterPosition]
                    val adapterPosition = viewHolder.adapterPosition
                    val controller = bottomSheetController
                    Logger.debug(
                        "BottomSheetFragment",
                        "onClick: Item clicked " + item.title + ", " + adapterPosition
                    )
                    // With in-app opening enabled, the click goes to the news state's callback if
                    // one is set, and the category selected in the controller is stored and sent
                    // with the stats event. Otherwise the link opens as a web page, with a toast
                    // if that throws.
                    if (CalldoradoApplication.getInstance(controller.context).configs.getNewsConfig().openNewsInApp) {
                        controller.newsState.onNewsItemClick?.invoke(item, adapterPosition)
                        val category = controller.categories[controller.selectedCategoryPosition].id
                        controller.newsState.selectedCategory = category
                        StatsReceiver.broadcastLiveNewsStats(
                            controller.context,
                            "live_news_list_clicked",
                            category
                        )
                    } else {
                        try {
                            IntentUtil.webPageIntent(controller.context, item.link)
                        } catch (e: Exception) {
                            Toast.makeText(controller.context, "Could not load page.", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
                // Only the first real item (type 3) replaces the source text with its body. An
                // empty body shows the loading label and fetches the content; the callback later
                // writes into this same holder if it still shows that item.
                if (holder.itemViewType == 3) {
                    if (newsItems[viewHolder.adapterPosition].body.isEmpty()) {
                        sourceView.text = TranslationHelper.getInstance(context).loading
                        ContentFetcher.fetchContent(
                            context,
                            newsItems[viewHolder.adapterPosition].id,
                            ContentFetchCallback(this, viewHolder, newsItems[viewHolder.adapterPosition].id)
                        )
                    } else {
                        sourceView.text =
                            buildTruncatedText(newsItems[viewHolder.adapterPosition].body)
                    }
                }
            } else if (holder.itemViewType == 2) {
                // Shimmer rows only start their animation; they carry no item data.
                val viewHolder =
                    holder as ShimmerViewHolder
                viewHolder.shimmerLayout.startShimmer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0 and 3 share NewsViewHolder but use different layouts. Type 2 gets a shimmer
        // holder whose layout field is set here, because that class leaves it lateinit. Every
        // other type, including message type 1, falls through to the message layout.
        if (viewType == 0) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.news_list_item, parent, false)
            return NewsViewHolder(view)
        } else if (viewType == 2) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.list_item_shimmer, parent, false)
            val shimmerViewHolder =
                ShimmerViewHolder(view)
            shimmerViewHolder.shimmerLayout = view.findViewById(R.id.shimmer_container)
            return shimmerViewHolder
        } else if (viewType == 3) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.weather_news_item, parent, false)
            return NewsViewHolder(view)
        }
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.news_message_item, parent, false)
        val viewHolder = DefaultViewHolder(view)
        val layout = view.findViewById<LinearLayoutCompat>(R.id.newsMessageItemLayout)
        // The message row's outer container takes the custom background color when a custom theme
        // is enabled, otherwise a fixed light grey.
        if (CalldoradoApplication.getInstance(this.context).configs.getVisualConfig()
                .isCustomThemeEnabled()
        ) {
            (layout.parent as LinearLayoutCompat).setBackgroundColor(
                CalldoradoApplication.getInstance(
                    this.context
                ).getColorCustomization()
                    .getBackgroundColor(false))
        } else {
            (layout.parent as LinearLayoutCompat).setBackgroundColor(Color.parseColor("#e8e8e8"))
        }
        return viewHolder
    }

    /**
     * Looks up the views once and colors them from the app's color customization, so theming
     * happens at creation and is not redone on bind; both news layouts must contain every id
     * looked up here.
     */
    inner class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val sourceView: TextView
        val iconView: AppCompatImageView
        val timeView: TextView
        val linkView: TextView
        val badgeImage: ImageView
        val shimmerLayout: ShimmerFrameLayout

        init {
            titleView = itemView.findViewById(R.id.newsTitle)
            sourceView = itemView.findViewById(R.id.newsSource)
            iconView = itemView.findViewById(R.id.newsIcon)
            timeView = itemView.findViewById(R.id.newsTime)
            linkView = itemView.findViewById(R.id.weatherNewsLink)
            val linkLabelView: TextView = itemView.findViewById(R.id.newsListItemLinkLabel)
            badgeImage = itemView.findViewById(R.id.newsIndicator)
            shimmerLayout = itemView.findViewById(R.id.shimmerIcon)
            val colorCustomization =
                CalldoradoApplication.getInstance(this@LiveNewsAdapter.context).getColorCustomization()
            badgeImage.setColorFilter(
                colorCustomization.getAccentColor(
                    this@LiveNewsAdapter.context
                ), PorterDuff.Mode.SRC_IN
            )
            itemView.setBackgroundColor(colorCustomization.getCardColor())
            titleView.setTextColor(colorCustomization.getTextColor())
            sourceView.setTextColor(colorCustomization.getTextColor())
            timeView.setTextColor(colorCustomization.getTextColor())
            linkView.setTextColor(colorCustomization.getTextColor())
            sourceView.setTextSize(COMPLEX_UNIT_SP, 13f)
            // Alpha 83 out of 255 draws the label at about a third of the text color's opacity.
            linkLabelView.setTextColor(ColorUtils.setAlphaComponent(colorCustomization.getTextColor(), 83))
        }
    }

    /**
     * shimmerLayout is assigned by onCreateViewHolder right after construction; reading it before
     * that throws.
     */
    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var shimmerLayout: ShimmerFrameLayout
    }

    class DefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * updateDrawState sets only the color and doesn't call the superclass, so the read-more label
     * is drawn in the accent color without the default link underline.
     */
    inner class LinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            Logger.debug("LiveNewsAdapter", "onClick: ")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color =
                (CalldoradoApplication.getInstance(this@LiveNewsAdapter.context).getColorCustomization()
                    .getAccentColor(this@LiveNewsAdapter.context))
        }
    }

    // Newest first
    private class DateComparator : Comparator<NewsItemKotlin?> {
        /**
         * Times that fail to parse count as 0, so they sort after every parsable date, and a null
         * item throws inside its inner try and also counts as 0. Parsed times 200 and 100 give
         * 100.compareTo(200) = -1, which places o1 first.
         */
        override fun compare(o1: NewsItemKotlin?, o2: NewsItemKotlin?): Int {
            return try {
                val date1: Long = try { NewsUtils.parseDate(o1!!.time) } catch (e: Exception) { 0L }
                val date2: Long = try { NewsUtils.parseDate(o2!!.time) } catch (e: Exception) { 0L }
                date2.compareTo(date1)
            } catch (e: Exception) {
                -1
            }
        }
    }

    /**
     * Keeps the adapter, the holder bound when the fetch began and the item id, so the result can
     * be checked against what that holder shows when it arrives.
     */
    class ContentFetchCallback(
        private val adapter: LiveNewsAdapter,
        private val holder: NewsViewHolder,
        private val id: String
    ) :
        NewsContentCallback {
        override fun onContentFetched(content: String) {
            Logger.debug("LiveNewsAdapter", "onContentFetched: ")
            try {
                // The text is set on the main looper because view changes must happen on the UI
                // thread, and only while the row still shows the item it was fetched for.
                Handler(Looper.getMainLooper()).post { if (adapter.newsItems.getOrNull(holder.adapterPosition)?.id == id) holder.sourceView.text = adapter.buildTruncatedText(content) }
            } catch (ignored: Exception) {
            }
        }

        /**
         * Nothing is written on error, so the row keeps showing the loading label.
         */
        override fun onError() {
            Logger.debug("LiveNewsAdapter", "onError: ")
        }
    }

    companion object {
        /**
         * Sorts the given list in place with DateComparator; any exception, including one from a
         * null list, is swallowed.
         */
        fun sortByDate(news: ArrayList<NewsItemKotlin>?) {
            try {
                Collections.sort(news, DateComparator())
            } catch (ignored: Exception) {
            }
        }
    }
}
