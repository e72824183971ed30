/*
 * Builds the per-index row content for a lazy list of languages: each row shows a language option,
 * selected when its code equals the current code.
 */
package com.alsario.phone.presentation.components.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alsario.phone.core.utils.ActionWrapper
import com.alsario.phone.core.utils.LanguageManager

/**
 * The click handler is remembered per callback and language pair, so recomposition reuses it until
 * either one changes.
 */
fun LanguageItemContent(
    `$this_items`: List<LanguageManager.Language>,
    `$currentCode`: String,
    `$onSelect`: Function1<LanguageManager.Language, Unit>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val language = `$this_items`[index]
    val isSelected = `$currentCode` == language.code
    LanguageOption(
        language = language,
        selected = isSelected,
        onClick = remember(`$onSelect`, language) { ActionWrapper(`$onSelect`, language, 10) }
    )
}
