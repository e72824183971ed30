/*
 * Keeps user settings in a Preferences DataStore and keeps the local playback settings (autoplay,
 * subtitles, quality) in step with the active profile. A local save of one of those three writes
 * its key, then sends a signal on a one-slot event flow. A coroutine started in init collects the
 * signal, reads a fresh snapshot and hands it to the profile repository. Remote values come in
 * through applyRemotePlaybackPrefs, which writes without signalling so they are not pushed back. A
 * second init coroutine fills the volatile cached fields from the store after a fixed delay.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.alsario.phone.data.repository.ProfileRepositoryImpl
import com.alsario.phone.domain.model.PlaybackPreferences
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class UserPreferencesManager(
    private val dataStore: DataStore<Preferences>,
    private val applicationScope: CoroutineScope,
    private val profileRepository: Lazy<ProfileRepositoryImpl>
) {
    
    companion object {
        val BACKEND_URL_KEY = stringPreferencesKey("backend_url")
        val LANGUAGE_KEY = stringPreferencesKey("language")
        val AUTOPLAY_KEY = booleanPreferencesKey("autoplay")
        val QUALITY_KEY = stringPreferencesKey("quality")
        val SUBTITLES_ENABLED_KEY = booleanPreferencesKey("subtitles_enabled")
        val DARK_MODE_KEY = booleanPreferencesKey("dark_mode")
        val FIRST_RUN_SETUP_COMPLETED_KEY = booleanPreferencesKey("first_run_setup_completed")
        val LIVE_TV_PLAYBACK_MODE_KEY = stringPreferencesKey("live_tv_playback_mode")
    }

    /**
     * The single buffer slot with DROP_OLDEST means tryEmit never suspends or fails. Several saves
     * in quick succession collapse into at most one pending signal, and no change is lost because
     * each push reads the latest stored values.
     */
    private val playbackEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    
    // Cache for synchronous access
    @Volatile
    private var cachedLanguage: String? = null
    @Volatile
    private var cachedAutoplay: Boolean = false
    @Volatile
    private var cachedQuality: String = "auto"
    
    init {
        // Sync cache 3s after startup.
        applicationScope.launch {
            // Until this delay ends, the cached fields keep their starting values: null, false and
            // "auto".
            delay(3000)
            // Each line takes its own first() snapshot, and a missing key falls back to the same
            // value the field starts with.
            cachedLanguage = dataStore.data.first()[LANGUAGE_KEY]
            cachedAutoplay = dataStore.data.first()[AUTOPLAY_KEY] ?: false
            cachedQuality = dataStore.data.first()[QUALITY_KEY] ?: "auto"
        }

        // Push playback prefs to the active profile whenever they change.
        applicationScope.launch {
            // collect finishes each push before it takes the next signal, so pushes never overlap.
            playbackEvents.collect {
                pushPlaybackPrefsToActiveProfile()
            }
        }
    }

    /** Saved language code, "system" (the device's language) when none was chosen. */
    val language: Flow<String> = dataStore.data.map { it[LANGUAGE_KEY] ?: "system" }

    /** Saved quality name, "auto" when none was chosen. */
    val quality: Flow<String> = dataStore.data.map { it[QUALITY_KEY] ?: "auto" }

    /** Quality as cached at startup or last saved, for synchronous readers such as the player. */
    val videoQuality: String get() = cachedQuality

    /** Language as cached at startup or last saved (null: none chosen), for synchronous readers such as the player. */
    val cachedLanguageCode: String? get() = cachedLanguage

    val autoplay: Flow<Boolean> = dataStore.data.map { it[AUTOPLAY_KEY] ?: false }

    val subtitlesEnabled: Flow<Boolean> = dataStore.data.map { it[SUBTITLES_ENABLED_KEY] ?: false }

    /** Saved live-TV playback mode, or null when none was chosen. */
    val liveTvPlaybackMode: Flow<String?> = dataStore.data.map { it[LIVE_TV_PLAYBACK_MODE_KEY] }

    fun isFirstRunSetupCompleted(): Flow<Boolean> =
        dataStore.data.map { it[FIRST_RUN_SETUP_COMPLETED_KEY] ?: false }

    /**
     * Read current playback prefs from local DataStore and push them to the
     * currently active profile. Failures are logged and otherwise ignored.
     */
    private suspend fun pushPlaybackPrefsToActiveProfile() {
        // Catching here keeps an error in resolving the repository, reading or pushing from ending
        // the collector loop in init, which would stop all later pushes.
        try {
            // The repository is only resolved on the first push, not when this manager is built.
            val repository = profileRepository.get()
            val prefs = buildPlaybackPrefsSnapshot()
            repository.pushActiveProfilePlaybackPrefs(prefs)
        } catch (e: Exception) {
            Timber.w(e, "Failed to push playback prefs snapshot")
        }
    }

    /**
     * Apply remote playback prefs locally.
     * Only overwrites when the value is non-null to avoid clearing local settings.
     * Does NOT emit playbackEvents to prevent a push loop.
     */
    suspend fun applyRemotePlaybackPrefs(prefs: PlaybackPreferences) {
        // Each field goes through its own edit in this order, so a reader may briefly see some of
        // the remote values but not all of them.
        prefs.autoplay?.let { saveAutoplay(it, emit = false) }
        prefs.subtitlesEnabled?.let { saveSubtitlesEnabled(it, emit = false) }
        prefs.quality?.let { saveQuality(it, emit = false) }
    }

    /** Build a snapshot of the currently saved local playback preferences. */
    suspend fun buildPlaybackPrefsSnapshot(): PlaybackPreferences = PlaybackPreferences(
        autoplay = dataStore.data.map { it[AUTOPLAY_KEY] }.first(),
        subtitlesEnabled = dataStore.data.map { it[SUBTITLES_ENABLED_KEY] }.first(),
        quality = dataStore.data.map { it[QUALITY_KEY] }.first()
    )
    
    suspend fun saveAutoplay(enabled: Boolean, emit: Boolean = true) {
        try {
            dataStore.edit { preferences ->
                preferences[AUTOPLAY_KEY] = enabled
            }
            // The signal is sent only after the edit succeeds. If edit throws, the signal is
            // skipped and the error is logged, not rethrown, so callers cannot tell that the save
            // failed.
            if (emit) {
                playbackEvents.tryEmit(Unit)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to save autoplay setting")
        }
    }

    suspend fun saveFirstRunSetupCompleted(completed: Boolean) {
        try {
            dataStore.edit { preferences ->
                preferences[FIRST_RUN_SETUP_COMPLETED_KEY] = completed
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to save first-run setup flag")
        }
    }
    
    /**
     * Language is not part of the profile sync, so no signal follows this write.
     */
    suspend fun saveLanguage(language: String) {
        try {
            dataStore.edit { preferences ->
                preferences[LANGUAGE_KEY] = language
            }
            cachedLanguage = language
        } catch (e: Exception) {
            Timber.e(e, "Failed to save language")
        }
    }
    
    suspend fun saveQuality(quality: String, emit: Boolean = true) {
        try {
            dataStore.edit { preferences ->
                preferences[QUALITY_KEY] = quality
            }
            cachedQuality = quality
            if (emit) {
                playbackEvents.tryEmit(Unit)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to save quality setting")
        }
    }
    suspend fun saveSubtitlesEnabled(enabled: Boolean, emit: Boolean = true) {
        try {
            dataStore.edit { preferences ->
                preferences[SUBTITLES_ENABLED_KEY] = enabled
            }
            if (emit) {
                playbackEvents.tryEmit(Unit)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to save subtitles setting")
        }
    }

    /**
     * Like language, this mode is stored only locally and triggers no push.
     */
    suspend fun saveLiveTvPlaybackMode(mode: String) {
        try {
            dataStore.edit { preferences ->
                preferences[LIVE_TV_PLAYBACK_MODE_KEY] = mode
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to save live TV playback mode")
        }
    }

}
