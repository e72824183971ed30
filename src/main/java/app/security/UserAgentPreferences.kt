/*
 * Holds the DataStore, an in-memory cache and the preference keys for a user agent string and its
 * last-update value.
 */
package app.security

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

class UserAgentPreferences(
    context: Context,
    private val coroutineScope: CoroutineScope
) {
    /**
     * The delegate backs this DataStore with a preferences file named user_agent_prefs.
     */
    private val Context.userAgentDataStore: DataStore<Preferences> by preferencesDataStore(name = "user_agent_prefs")
    /**
     * Starts empty; AtomicReference lets threads swap the value without taking a lock.
     */
    private val cachedUserAgent = AtomicReference<String?>(null)

    companion object {
        private val DYNAMIC_USER_AGENT_KEY = stringPreferencesKey("dynamic_user_agent")
        private val USER_AGENT_LAST_UPDATE_KEY = stringPreferencesKey("user_agent_last_update")
    }
}
