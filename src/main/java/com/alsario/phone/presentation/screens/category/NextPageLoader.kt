/*
 * Exposes next-page loading as a no-argument callback for list consumers.
 */
package com.alsario.phone.presentation.screens.category

private fun NextPageLoader(viewModel: CategoryViewModel): () -> Unit = {
    viewModel.loadNextPage()
}
