/*
 * Declares one preferences DataStore, stored under the name "ads_frequency", reached as a Context
 * extension property.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.adsFrequencyDataStore: DataStore<Preferences> by preferencesDataStore(name = "ads_frequency")
