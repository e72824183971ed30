/*
 * The tabs of the library screen, in the order the tab row shows them: favourites, continue
 * watching and watch history.
 */
package com.alsario.phone.presentation.screens.library

enum class LibraryTab {
    FAVORITES,
    CONTINUE_WATCHING,
    HISTORY,
}
