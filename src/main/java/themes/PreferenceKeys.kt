/*
 * The DataStore key under which the theme manager keeps the user's selected theme key, so the
 * palette is restored at the next start before the server's theme list arrives.
 */
package themes

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {
    /** The selected theme key, lowercased; absent means "default". */
    val selectedTheme: Preferences.Key<String> = stringPreferencesKey("selected_theme")
}
