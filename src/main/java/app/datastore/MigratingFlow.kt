/*
 * Wraps a preferences flow so that its collectors receive per-store values instead of raw
 * snapshots, and nothing runs until collect is called.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Preferences flow mapped through a [MigratingCollector] of the same [kind]. */
class MigratingFlow(
    private val upstream: Flow<Preferences>,
    private val transform: Any,
    private val kind: Int,
) : Flow<Any?> {
    /**
     * Each collect starts its own upstream collection with a fresh MigratingCollector, so
     * collectors never share state.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MigratingCollector(collector, transform, kind))
    }
}
