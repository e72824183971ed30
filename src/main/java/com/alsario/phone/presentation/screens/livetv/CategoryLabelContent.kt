/*
 * Renders a category name as a composable function object, in SemiBold only when it equals the
 * selected category and in Normal weight otherwise.
 */
package com.alsario.phone.presentation.screens.livetv

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class CategoryLabelContent (
    val category: String,
    val selectedCategory: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(category, fontWeight = if (selectedCategory == category) FontWeight.SemiBold else FontWeight.Normal)
    }
}
