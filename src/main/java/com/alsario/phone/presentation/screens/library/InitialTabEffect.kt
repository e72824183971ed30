/*
 * Switches the view model to the requested tab. A null tab leaves the current selection alone.
 */
package com.alsario.phone.presentation.screens.library

private suspend fun selectInitialTab(
    tab: LibraryTab?,
    model: LibraryViewModel
) {
    if (tab != null) {
        model.selectTab(tab)
    }
}
