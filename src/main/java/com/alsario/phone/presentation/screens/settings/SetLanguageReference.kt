/*
 * Function object of type (String) -> Unit that forwards a chosen language string straight to the
 * settings view model.
 */
package com.alsario.phone.presentation.screens.settings

/**
 * Method-reference-shaped class: `viewModel::setLanguage`
 */
class SetLanguageReference(
    val viewModel: SettingsViewModel
) : (String) -> Unit {
    override fun invoke(language: String) {
        viewModel.setLanguage(language)
    }
}
