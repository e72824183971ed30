/*
 * The result tabs of the unified search screen, in the order the tab row shows them: everything,
 * movies, series and live channels.
 */
package com.alsario.phone.presentation.screens.search

enum class UnifiedSearchTab {
    ALL,
    MOVIES,
    SERIES,
    LIVE,
}
