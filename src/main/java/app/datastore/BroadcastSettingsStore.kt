/*
 * Declares one preferences DataStore, stored under the name "broadcast_settings", reached as a
 * Context extension property.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.broadcastPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(name = "broadcast_settings")
