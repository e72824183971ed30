/*
 * Declares the app-update check against the backend.
 */
package app.domain.repository

import kotlinx.coroutines.flow.Flow
import state.AppUpdateState

interface AppRepository {
    /** A cold flow that reports the progress and outcome of one update check. */
    fun checkForUpdate(): Flow<AppUpdateState>
}
