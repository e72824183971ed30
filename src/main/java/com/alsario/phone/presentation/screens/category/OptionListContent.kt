/*
 * Builds lazy-row content for choosing a catalog filter or a language, with the selected entry
 * passed in and choices reported through onSelect.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.alsario.phone.domain.model.CatalogFilterOption
import com.alsario.phone.presentation.components.settings.LanguageOptionContent

internal fun OptionListContent(
    options: List<CatalogFilterOption>,
    selectedKey: String?,
    onSelect: (String?) -> Unit,
): androidx.compose.foundation.lazy.LazyListScope.() -> Unit = {
    item(key = "category-filter-all") {
        // "All" is selected when no key is chosen, and clicking it sends null to clear the filter.
        CategoryChip(
            label = "All",
            selected = selectedKey == null,
            onClick = { onSelect(null) },
        )
    }
    items(
        count = options.size,
        key = { index -> options[index].key },
    ) { index ->
        val option = options[index]
        CategoryChip(
            label = option.displayName,
            selected = selectedKey == option.key,
            onClick = { onSelect(option.key) },
        )
    }
}

/**
 * Delegates each language to LanguageOptionContent, passing the same selection and callback.
 */
internal fun LanguageListContent(
    languages: List<Any?>,
    selectedLanguage: String?,
    onSelect: (String?) -> Unit,
): LazyListScope.() -> Unit = {
    items(languages) { language ->
        LanguageOptionContent(language, selectedLanguage, onSelect)
    }
}
