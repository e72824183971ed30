/*
 * Renders the packages screen body inside the scaffold padding on an opaque black background,
 * choosing one of four views from PackagesUiState: a centered spinner, a centered error with
 * retry, a centered empty message, or a scrolling list. The list items come from
 * packagesListContent, which gets the same state, view model and pending-state holder passed in
 * here.
 */
package com.alsario.phone.presentation.screens.packages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
internal fun PackagesContent(
    paddingValues: PaddingValues,
    viewModel: PackagesViewModel,
    uiState: State<PackagesUiState>,
    pendingState: MutableState<String?>,
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(color = ThemeColors.opaqueBlack),
        contentAlignment = Alignment.TopStart,
    ) {
        when {
            // Branch order sets priority: loading outranks error, and both replace the screen only
            // while no packages are held. For example, isLoading true with three packages falls
            // through to the list.
            uiState.value.isLoading && uiState.value.packages.isEmpty() -> {
                showLoading(modifier = Modifier.align(Alignment.Center))
            }

            uiState.value.error != null && uiState.value.packages.isEmpty() -> {
                // Retry re-runs viewModel.loadPackages, and the localized packages_error_loading text
                // is the fallback message for a null error.
                showError(
                    message = uiState.value.error ?: overridableStringResource(AppResources.string.packages_error_loading),
                    onRetry = { viewModel.loadPackages() },
                    modifier = Modifier.align(Alignment.Center),
                )
            }

            uiState.value.packages.isEmpty() -> {
                Text(
                    text = overridableStringResource(AppResources.string.packages_empty),
                    modifier = Modifier.align(Alignment.Center),
                    color = ThemeColors.lightGray,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }

            else -> {
                // Reached whenever packages is non-empty, even while a reload runs or an error is
                // set, so the existing items stay visible.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content = packagesListContent(uiState, viewModel, pendingState),
                )
            }
        }
    }
}
