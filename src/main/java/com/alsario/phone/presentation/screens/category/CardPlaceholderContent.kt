/*
 * Draws a loading skeleton shaped like a category card: a poster block on top and two text bars
 * below. Every block has its placeholder always visible with the same fade highlight, so the
 * skeleton stays shimmering until the caller swaps it out.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.material3.placeholder
import app.compat.fadeHighlight

@Composable
fun ColumnScope.CardPlaceholderContent() {
    Column(modifier = Modifier) {
        // Full width at a 2:3 ratio makes the height 1.5 × the width, so a 120dp-wide card gets a
        // 180dp poster block.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .placeholder(visible = true, highlight = fadeHighlight()),
        )
        // The 12dp padding on every side makes this text area 60dp tall: 12 + 16 + 8 + 12 + 12.
        Column(
            modifier = Modifier.padding(12.dp),
        ) {
            // This bar takes 80% of the width, and the shorter bar below takes 50%, so the two
            // read as title and subtitle.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .height(16.dp)
                    .placeholder(visible = true, highlight = fadeHighlight()),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .height(12.dp)
                    .placeholder(visible = true, highlight = fadeHighlight()),
            )
        }
    }
}
