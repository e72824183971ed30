/*
 * The app's loading indicator: a spinner in the primary colour with an optional line of text
 * below it. Screens and the navigation gates show it while their data is loading.
 */
@file:JvmName("LoadingIndicator")
package com.alsario.phone.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.presentation.theme.ThemeColors

/** Shows the spinner, and [text] under it when given; callers place it through [modifier]. */
@Composable
fun showLoading(modifier: Modifier = Modifier, text: String? = null) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = ThemeColors.primary)
        if (text != null) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = text, style = MaterialTheme.typography.bodyMedium, color = ThemeColors.lightGray)
        }
    }
}
