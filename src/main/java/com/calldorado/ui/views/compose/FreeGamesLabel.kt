/*
 * Renders the bold, 14sp "Play Free Games" caption; the class holds an ARGB colour int that
 * Color(Int) converts, and ImageCard creates one each time it composes its label card.
 */
package com.calldorado.ui.views.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class FreeGamesLabel(val textColor: Int) {

    @Composable
    fun label(columnScope: ColumnScope) {
        Text(
            "Play Free Games",
            modifier = Modifier.padding(start = 3.dp, top = 1.dp, end = 3.dp, bottom = 1.dp),
            color = Color(textColor),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
