/*
 * The search flag is fixed when the handler is created, so each entered string goes either to the
 * search query or to adult PIN verification.
 */
package com.alsario.phone.presentation.screens.category

private fun PinOrSearchHandler(
    search: Boolean,
    viewModel: CategoryViewModel,
): (String) -> Unit = { value ->
    if (search) viewModel.updateSearchQuery(value)
    else viewModel.verifyAdultPin(value)
}
