/*
 * Checks the backend for an app update. The check is the app repository's own cold flow, returned
 * as it is; the repository is public because the main view model collects from it directly.
 */
package com.alsario.phone.domain.usecase.app

import app.domain.repository.AppRepository

/** Runs an update check through the [AppRepository]. */
class CheckForUpdateUseCase(
    val appRepository: AppRepository
) {
    operator fun invoke() = appRepository.checkForUpdate()
}
