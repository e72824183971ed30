/*
 * Copies each received Int into the owner's plain field, overwriting the previous value without
 * validating or persisting it.
 */
package com.alsario.phone.data.local.datastore

/** Stores each received active profile id in [ProfileStateManager.cachedActiveProfileId]. */
internal class ActiveProfileIdSetter(private val owner: ProfileStateManager) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        owner.cachedActiveProfileId = value
    }
}
