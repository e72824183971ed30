/*
 * Overlays a gray placeholder hint on a text field's own input area and is shaped for use as that
 * field's decoration box.
 */
package com.alsario.phone.presentation.screens.media

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Renders the search hint when the field is empty.
 */
@Composable
internal fun SearchHintDecorator(query: String, innerTextField: @Composable () -> Unit) {
    Box(contentAlignment = Alignment.TopStart) {
        // The hint shows only while the query is empty, so typing one character removes it.
        if (query.isEmpty()) {
            Text(
                text = overridableStringResource(R.string.media_search_hint),
                color = ThemeColors.gray,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The input is always drawn after the hint, which puts it on top and keeps it editable.
        innerTextField()
    }
}
