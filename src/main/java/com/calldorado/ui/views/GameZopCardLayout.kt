/*
 * Shows a tappable card of four fixed game images inside a LinearLayout by hosting one ComposeView
 * that renders ImageCard. The launch URL and the text and card colours are read once in init from
 * CalldoradoApplication, before the composable is created, so both the content and the click
 * handler use those values. A tap first broadcasts a stats click event, then opens the configured
 * URL in a Custom Tab.
 */
package com.calldorado.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.widget.LinearLayout
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.calldorado.CalldoradoApplication
import com.calldorado.R
import com.calldorado.stats.StatsReceiver
import com.calldorado.ui.views.compose.ImageCard

@SuppressLint("ViewConstructor")
class GameZopCardLayout(context: Context) : LinearLayout(context) {


    /**
     * Each drawable becomes one equally weighted image, left to right, in ImageCard's row.
     */
    private val imageList = listOf(
        R.drawable.gamezop_card_image_list1,
        R.drawable.gamezop_card_image_list2,
        R.drawable.gamezop_card_image_list3,
        R.drawable.gamezop_card_image_list4,
    )

    private val gameZopUrl: String

    private val textColor: Int
    private val textBgColor: Int

    init {
        // Config and colours are read only here, so later changes reach an existing instance only
        // if it is rebuilt.
        val cdo = CalldoradoApplication.getInstance(context)
        gameZopUrl = cdo.configs.aftercallConfig().gameZopUrl
        textColor = cdo.getColorCustomization().getTextColor()
        textBgColor = cdo.getColorCustomization().getCardColor()
        ComposeView(context).apply {
            // The composition is disposed when the lifecycle of the hosting view tree is
            // destroyed, not on a plain detach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    ImageCard(
                        imageResourceList = imageList,
                        textColor = textColor,
                        textBgColor = textBgColor,
                        onClick = ::onGameZopCardClick
                    )
                }
            }
        }.also {
            addView(it)
        }
    }

    private fun onGameZopCardClick() {

        val customTabsIntent =
            CustomTabsIntent.Builder()
                .build()

        // The event is sent before the launch, so it is recorded even if no activity handles the
        // intent.
        StatsReceiver.broadCastAfterCallClickEvent(context, "aftercall_click_gamezop")

        ContextCompat.startActivity(
            context,
            customTabsIntent.intent.apply {
                // Uri.parse does not validate, so a malformed URL only shows up when the activity
                // starts.
                data = Uri.parse(gameZopUrl)
            },
            customTabsIntent.startAnimationBundle
        )
    }
}
