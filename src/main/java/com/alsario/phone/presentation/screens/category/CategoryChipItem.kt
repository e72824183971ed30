package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.alsario.phone.R
import com.alsario.phone.presentation.theme.ThemeColors

/** Content of the leading "all" chip in the category filter row; selected while no filter is set. */
internal fun categoryAllFilterChip(
    selectedCategory: String?,
    onChipClick: (String?) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    FilterChip(
        selected = selectedCategory == null,
        onClick = { onChipClick(null) },
        label = {
            Text(
                text = stringResource(R.string.category_all),
                color = Color.White,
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
