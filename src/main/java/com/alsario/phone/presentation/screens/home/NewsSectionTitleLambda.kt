/*
 * Draws the news section heading as bold white titleMedium text inside a Box.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/** Title of the news section. */
internal object NewsSectionTitleLambda {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // The heading text comes from overridableStringResource for home_news_section_title
        // instead of a plain string resource lookup; the BoxScope parameter is not used.
        val title = overridableStringResource(R.string.home_news_section_title)
        Text(
            text = title,
            color = ThemeColors.white,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }

}
