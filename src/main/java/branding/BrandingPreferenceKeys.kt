/*
 * The keys under which the branding manager caches the last server branding in the shared
 * preferences DataStore, so the next start shows it before the server answers.
 */
package branding

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object BrandingPreferenceKeys {
    /** The cached app name. */
    val appName: Preferences.Key<String> = stringPreferencesKey("branding_app_name")
    /** The cached logo URL. */
    val logoUrl: Preferences.Key<String> = stringPreferencesKey("branding_logo_url")
    /** The cached splash logo URL. */
    val splashLogoUrl: Preferences.Key<String> = stringPreferencesKey("branding_splash_logo_url")
    /** The cached splash background colour. */
    val splashBackground: Preferences.Key<String> = stringPreferencesKey("branding_splash_background")
}
