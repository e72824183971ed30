/*
 * The preferences file that VpnSettingsDataStore keeps the selected VPN server in (and reads the
 * legacy plain-text credentials from). It is a file of its own: the app's shared preferences store
 * is already open on its file, and DataStore allows one instance per file.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The VPN settings store, one per process. */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "vpn_settings")
