/*
 * Fills a LazyListScope with the profile screen's rows in a fixed order: a first row, management,
 * an optional error, settings, a sheet row, then history, device and search sections. Each row
 * wraps a section object in composableLambdaInstance under its own constant key, and the section
 * object captures the UI state and callbacks at invocation time. Rows tied to lists in
 * ProfileUiState appear only when those lists are non-empty, so the item count varies with the
 * state.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.alsario.phone.presentation.screens.home.ComposeItemLambda
import com.alsario.phone.presentation.screens.livetv.LiveTvSheetContent

/** Builds the items of the profile screen's LazyColumn. */
class ProfileScreenContent(
    private val state: ProfileUiState,
    private val onEditProfile: () -> Unit,
    private val onSwitchProfile: () -> Unit,
    private val onAddProfile: () -> Unit,
    private val onDeleteProfile: () -> Unit,
    private val onTogglePin: () -> Unit,
    private val onLogout: () -> Unit,
    private val onSettings: () -> Unit,
    private val onPlayContent: (Any?) -> Unit,
    private val onOpenChannel: (Any?) -> Unit,
    private val onOpenLiveTv: (Any?) -> Unit,
    private val onOpenFavorites: (Any?) -> Unit,
    private val onOpenHistory: (Any?) -> Unit,
    private val onOpenDownloads: (Any?) -> Unit,
    private val onOpenSearch: () -> Unit
) : Function1<LazyListScope, Unit> {

    /**
     * Each item call appends one row, so the order of the calls is the order of the rows on
     * screen.
     */
    override fun invoke(imdbRating: LazyListScope) {
        val uiState = state
        // The first row is a ComposeItemLambda built with the state, the edit callback and mode 1.
        imdbRating.item(
            content = composableLambdaInstance(
                -338350522,
                true,
                ComposeItemLambda(uiState, onEditProfile, 1)
            )
        )
        val togglePin = onTogglePin
        val logout = onLogout
        val switchProfile = onSwitchProfile
        val addProfile = onAddProfile
        val deleteProfile = onDeleteProfile
        imdbRating.item(
            content = composableLambdaInstance(265324399, true, ProfileManagementSection(switchProfile, addProfile, deleteProfile, togglePin, logout))
        )
        val error = uiState.error
        // The error row is added only for a non-null error that has non-whitespace text. An empty
        // or all-blank message adds no row.
        if (error != null && !error.isBlank()) {
            imdbRating.item(
                content = composableLambdaInstance(
                    1503128523,
                    true,
                    ProfileErrorSection(uiState)
                )
            )
        }
        // settings is reused by the LiveTvSheetContent row below, so both rows share the same
        // callback.
        val settings = onSettings
        imdbRating.item(
            content = composableLambdaInstance(
                609887758,
                true,
                ProfileSettingsSection(settings, uiState)
            )
        )
        val openLiveTv = onOpenLiveTv
        val openFavorites = onOpenFavorites
        val playContent = onPlayContent
        val openChannel = onOpenChannel
        // This LiveTvSheetContent row uses a last argument of 1 and is always present, whatever
        // the lists contain.
        imdbRating.item(
            content = composableLambdaInstance(
                954451117,
                true,
                LiveTvSheetContent(uiState, settings, playContent, openChannel, openLiveTv, openFavorites, 1)
            )
        )
        val empty = uiState.continueWatching.isEmpty()
        val openHistory = onOpenHistory
        // Continue-watching adds two rows: the shared static header and a ReportIssueUiState with
        // mode 1. Both are skipped when the list is empty.
        if (!empty) {
            imdbRating.item(content = ProfileSkeletonPlaceholderKt.continueWatchingHeader)
            imdbRating.item(content = composableLambdaInstance(-611067043, true, ReportIssueUiState(uiState, openHistory, 1)))
        }
        // Watch history adds a see-all row and a ReportIssueUiState row with mode 2, which reuses
        // openHistory.
        if (uiState.watchHistory.isEmpty().not()) {
            imdbRating.item(
                content = composableLambdaInstance(744724051, true, ProfileSeeAllSection({ openHistory(null) }))
            )
            imdbRating.item(content = composableLambdaInstance(-266503684, true, ReportIssueUiState(uiState, openHistory, 2)))
        }
        // Device rows appear only when there is at least one device. The second device row uses
        // the downloads callback with mode 0.
        if (uiState.devices.isEmpty().not()) {
            imdbRating.item(
                content = composableLambdaInstance(
                    1089287410,
                    true,
                    ProfileDevicesSection(uiState)
                )
            )
            val openDownloads = onOpenDownloads
            imdbRating.item(
                content = composableLambdaInstance(78059675, true, ReportIssueUiState(uiState, openDownloads, 0))
            )
        }
        // The last row is always present and gets the search callback and the state.
        val openSearch = onOpenSearch
        imdbRating.item(
            content = composableLambdaInstance(
                1299014476,
                true,
                ProfileToggleSection(openSearch, uiState)
            )
        )
    }
}
