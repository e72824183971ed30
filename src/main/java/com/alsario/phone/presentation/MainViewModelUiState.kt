/*
 * The state MainViewModel publishes to the main activity: the app update on offer, if any.
 */
package com.alsario.phone.presentation

import com.alsario.phone.data.remote.dto.VersionCheckResponseDto

/** [updateInfo] is the server's version answer while an update is offered and not dismissed. */
data class UiState(
    val updateInfo: VersionCheckResponseDto?
)
