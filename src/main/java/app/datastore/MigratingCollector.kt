/*
 * Reduces each preferences snapshot to the value one store keeps and forwards it to the downstream
 * collector, and MigratingFlow installs it around its upstream. The kind chooses which cast of
 * transform runs, so transform must be an instance of the store that kind expects, or the cast
 * fails.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import com.alsario.phone.data.local.datastore.BroadcastDismissDataStore
import com.alsario.phone.data.local.datastore.ProfileStateManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each preferences snapshot into the value kept by one store and passes it on:
 * [kind] 0 reads the dismissed broadcast ids, 1 the stored profiles.
 */
class MigratingCollector(
    private val collector: FlowCollector<Any?>,
    private val transform: Any,
    private val kind: Int,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Any kind other than 0 or 1 emits nothing, so the downstream never receives a value.
        when (kind) {
            0 -> {
                // A missing key yields an empty set, not null.
                val dismissedIds = value[(transform as BroadcastDismissDataStore).dismissedIdsKey] ?: emptySet()
                collector.emit(dismissedIds)
            }
            1 -> {
                // raw is null when no profiles are stored, and parseProfiles receives it
                // unchanged.
                val raw = value[ProfileStateManager.profilesJsonKey]
                val profiles = (transform as ProfileStateManager).parseProfiles(raw)
                collector.emit(profiles)
            }
        }
    }
}
