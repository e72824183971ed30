package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.alsario.phone.domain.model.CatalogFilterOption
import com.alsario.phone.presentation.theme.ThemeColors

/** Content of one option chip in the category filter row, used with items(options.size). */
internal fun categoryFilterOptionChip(
    options: List<CatalogFilterOption>,
    selectedCategory: String?,
    onOptionClick: (CatalogFilterOption) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val option = options[index]
    val selected = option.key == selectedCategory
    FilterChip(
        selected = selected,
        onClick = { onOptionClick(option) },
        label = {
            Text(
                text = option.name,
                color = Color.White,
                maxLines = 1,
            )
        },
        colors = FilterChipDefaults.filterChipColors(
            containerColor = ThemeColors.darkSurface,
            labelColor = ThemeColors.lightGray,
            selectedContainerColor = ThemeColors.cyan,
            selectedLabelColor = Color.White,
        ),
    )
}
