/*
 * Builds the card from three layers stacked in one Box: a row of images, a coloured label card
 * pinned top-left and a fixed-colour "Ad" badge pinned top-right. Children drawn later in the Box
 * sit above earlier ones, so both overlays cover the image row. The whole 100dp-high box is
 * clickable and calls onClick wherever it is tapped.
 */
package com.calldorado.ui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ImageCard(
    imageResourceList: List<Int>,
    textColor: Int,
    textBgColor: Int,
    onClick: () -> Unit
) {

    // The clickable modifier sits on the outer Box, so taps on the overlays also trigger onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {
            // With weight(1f), each image gets an equal share of the row width: with four images,
            // each gets a quarter minus its 7dp padding on each side.
            imageResourceList.forEach {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(7.dp)
                        .weight(1f)
                        .graphicsLayer(shape = RoundedCornerShape(5.dp), clip = true),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
        // Declared after the Row, so it is drawn above the first image; the 2dp offset keeps it
        // off the box edge.
        Card(
            modifier = Modifier.align(Alignment.TopStart).padding(start = 2.dp, top = 2.dp),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(containerColor = Color(textBgColor)),
            content = { FreeGamesLabel(textColor).label(this) }
        )
        // A fixed 21x15dp badge whose background colour comes from a hex string, not from the
        // customization colours.
        Box(modifier = Modifier
            .padding(top = 5.dp, end = 5.dp)
            .background(
                Color(android.graphics.Color.parseColor("#fcb41c")), RoundedCornerShape(2.dp)
            )
            .align(Alignment.TopEnd)
            .width(21.dp)
            .height(15.dp), contentAlignment = Alignment.TopStart
        ) {
            // The text is centred inside the badge, so the box's TopStart default does not affect
            // it.
            Text(
                text = "Ad", modifier = Modifier
                    .align(Alignment.Center), color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                style = TextStyle(platformStyle = PlatformTextStyle())
            )
        }
    }
}
