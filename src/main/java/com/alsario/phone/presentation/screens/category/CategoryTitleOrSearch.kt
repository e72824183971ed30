/*
 * Renders the top bar title slot as either an editable search field or a static category name,
 * chosen by the caller's isSearchActive flag. The field shows uiState's searchQuery and sends
 * every edit to viewModel.updateSearchQuery, so the view model holds the only copy of the text.
 * Pressing the keyboard's search action calls performSearch and then hides the keyboard.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import com.alsario.phone.presentation.theme.ThemeColors

/** Top bar title: the search field while search is active, otherwise the category name. */
@Composable
internal fun CategoryTitleOrSearch(
    focusRequester: FocusRequester,
    keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    viewModel: CategoryViewModel,
    isSearchActive: MutableState<Boolean>,
    uiState: androidx.compose.runtime.State<CategoryUiState>,
) {
    // The flag is read through value, so changing it elsewhere, such as from the app bar menu,
    // recomposes this slot into the other branch.
    if (isSearchActive.value) {
        val query = uiState.value.searchQuery
        val fieldModifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
        // Submit runs before the keyboard is hidden; keyboardController is nullable, and when it
        // is null the hide step is skipped.
        val keyboardActions = KeyboardActions(onSearch = {
            viewModel.performSearch()
            keyboardController?.hide()
        })
        val colors: TextFieldColors = TextFieldDefaults.colors(
            focusedTextColor = ThemeColors.white,
            unfocusedTextColor = ThemeColors.white,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            cursorColor = ThemeColors.cyan,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        )
        // The field is controlled: typed text appears only after the view model updates
        // searchQuery in uiState.
        TextField(
            value = query,
            onValueChange = { viewModel.updateSearchQuery(it) },
            modifier = fieldModifier,
            placeholder = { Text(text = "Search") },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            colors = colors,
        )
        // Focus the field as soon as search opens
        LaunchedEffect(Unit) {
            // Keyed on Unit, so ordinary recompositions caused by typing do not refire it; it runs
            // again only when this branch leaves composition and later re-enters it.
            focusRequester.requestFocus()
        }
    } else {
        // While category is null, the literal "Category" is shown.
        val title = (uiState.value.category?.name ?: "Category")
        Text(
            text = title,
            color = ThemeColors.white,
        )
    }
}
