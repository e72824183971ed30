/*
 * Keeps the app language. At construction it reads the saved code from private preferences into a
 * StateFlow. applyLanguage turns a code into a Locale and applies it to both the JVM default and
 * the application resources. setLanguage saves a choice, applies it and restarts the activity.
 * getInstance lazily builds one shared instance using double-checked locking.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import java.util.Locale

class LanguageManager(context: Context) {

    private val appContext: Context = context.applicationContext

    private val prefs = appContext.getSharedPreferences(KEY, Context.MODE_PRIVATE)

    private val languageFlow = MutableStateFlow(savedLanguage())
    val languageState: StateFlow<String> = languageFlow.asStateFlow()

    fun applyLanguage(code: String) {
        val locale = toLocale(code)

        Timber.d("Applying language: ${locale.language}")

        Locale.setDefault(locale)

        val config = Configuration(appContext.resources.configuration)
        config.setLocales(LocaleList(locale))

        appContext.createConfigurationContext(config)
        appContext.resources.updateConfiguration(
            config,
            appContext.resources.displayMetrics
        )
    }

    /**
     * Saves [code] under the key savedLanguage reads, publishes it, applies its locale and
     * restarts the activity behind [context], whose attachBaseContext then loads that language.
     */
    fun setLanguage(context: Context, code: String) {
        prefs.edit().putString(KEY_SELECTED_LANGUAGE, code).apply()
        languageFlow.value = code
        applyLanguage(code)
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        (c as? Activity)?.recreate()
    }

    /**
     * A missing key yields "system", which toLocale resolves to the device's own locale.
     */
    fun savedLanguage(): String =
        prefs.getString(KEY_SELECTED_LANGUAGE, "system") ?: "system"

    /**
     * Only the listed codes become explicit locales. "system" and any unknown code, such as "de",
     * fall back to the first configured device locale.
     */
    fun toLocale(code: String): Locale = when (code) {
        "en", "ru", "es", "fr", "it", "pt", "tr", "sk", "zh" -> Locale(code)
        "system" -> systemLocale()
        else -> systemLocale()
    }

    private fun systemLocale(): Locale {
        val l = Resources.getSystem().configuration.locales
        // An empty locale list falls back to the JVM default, which an earlier applyLanguage call
        // may already have changed through setDefault.
        return if (l.isEmpty) Locale.getDefault() else l[0]
    }

    /** The app languages the selector offers: the saved code, a display title and a subtitle. */
    enum class Language(val code: String, val title: String, val subtitle: String) {
        SYSTEM("system", "System", "Device language"),
        ENGLISH("en", "English", "English"),
        SPANISH("es", "Español", "Spanish"),
        FRENCH("fr", "Français", "French"),
        PORTUGUESE("pt", "Português", "Portuguese"),
        RUSSIAN("ru", "Русский", "Russian"),
        TURKISH("tr", "Türkçe", "Turkish"),
        SLOVAK("sk", "Slovenčina", "Slovak"),
        CHINESE("zh", "中文", "Chinese"),
        ITALIAN("it", "Italiano", "Italian")
    }

    companion object {
        /**
         * Volatile so that the unsynchronized first check sees a fully published instance.
         */
        @Volatile
        private var instance: LanguageManager? = null
        private const val KEY = "language_prefs"
        private const val KEY_SELECTED_LANGUAGE = "selected_language"

        fun getInstance(context: Context): LanguageManager =
            instance ?: synchronized(this) {
                instance ?: LanguageManager(context.applicationContext).also { instance = it }
            }
    }
}
