/*
 * No-argument callback that asks the settings view model to clear its cache when invoked.
 */
package com.alsario.phone.presentation.screens.settings

/**
 * Method-reference-shaped class: `viewModel::clearCache`
 */
class ClearCacheReference(
    val viewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.clearCache()
    }
}
