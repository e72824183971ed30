/*
 * Cancelling the calling coroutine during the delay stops it before onRegenerate runs.
 */
package com.alsario.phone.presentation.screens.auth

import kotlinx.coroutines.delay

/** Waits [delayMillis], then invokes [onRegenerate]. */
internal suspend fun delayedRegenerate(
    delayMillis: Long,
    onRegenerate: () -> Unit,
) {
    delay(delayMillis)
    onRegenerate()
}
