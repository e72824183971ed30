/*
 * Wraps the view model's filter selection as a plain string callback.
 */
package com.alsario.phone.presentation.screens.category

private fun FilterSelector(viewModel: CategoryViewModel): (String) -> Unit = { filter ->
    viewModel.selectFilter(filter)
}
