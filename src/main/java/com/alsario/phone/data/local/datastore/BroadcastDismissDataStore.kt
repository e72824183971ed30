/*
 * Keeps a persistent set of dismissed broadcast ids in its own preferences DataStore and exposes
 * it as a flow that emits an empty set until an id is dismissed.
 */
package com.alsario.phone.data.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.datastore.broadcastPreferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Persists a set of broadcast ids the user has dismissed.
 */
class BroadcastDismissDataStore(private val appContext: Context) {
    internal val dismissedIdsKey = stringSetPreferencesKey("dismissed_broadcast_ids")
    val dismissedIdsFlow: Flow<Set<String>> = appContext.broadcastPreferencesDataStore.data
        .map { it[dismissedIdsKey] ?: emptySet() }

    suspend fun dismiss(id: String) {
        appContext.broadcastPreferencesDataStore.edit { prefs ->
            prefs[dismissedIdsKey] = (prefs[dismissedIdsKey] ?: emptySet()) + id
        }
    }

}
