/*
 * Fetches the secure session policy from the API, returning null after logging a warning on any
 * failure.
 */
package com.alsario.phone.core.wireguard

import timber.log.Timber

internal suspend fun SecureAccessCoordinator.fetchSecurePolicy() =
    runCatching { api.getSecurePolicy() }
        .onFailure { Timber.w(it, "Secure session policy unavailable") }
        .getOrNull()
