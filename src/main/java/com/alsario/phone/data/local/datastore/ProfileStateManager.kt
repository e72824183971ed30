/*
 * Persists up to four managed profiles as a JSON list in DataStore, together with the active
 * profile id and a JSON set of unlocked profile ids, and exposes each as a flow. Every read and
 * write of the list goes through normalizeProfiles, so consumers see ids 1..4 in ascending order
 * with a profile 1 present, and missing or unparseable data falls back to the default profile.
 * Changes that read and rewrite stored JSON happen inside a single dataStore.edit block, so each
 * applies to the current stored value. The active id is mirrored into a volatile cache by
 * collectors on a private IO scope so that activeProfileIdBlocking can answer synchronous callers.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsario.phone.domain.model.ManagedProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class ProfileStateManager(
    internal val dataStore: DataStore<Preferences>
) {
    /**
     * Lives as long as this instance; the eager stateIn and the init collector run on it, and
     * SupervisorJob keeps one failing child from cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val gson = Gson()
    /**
     * The TypeToken carries the generic element type so Gson builds ManagedProfile objects rather
     * than untyped maps.
     */
    internal val profileListType = object : TypeToken<List<ManagedProfile>>() {}.type
    internal val intSetType = object : TypeToken<Set<Int>>() {}.type

    /**
     * Null until the first DataStore emission; written from IO threads and read by synchronous
     * callers.
     */
    @Volatile
    internal var cachedActiveProfileId: Int? = null

    val profiles: Flow<List<ManagedProfile>> =
        dataStore.data.map {
            parseProfiles(it[profilesJsonKey])
        }

    /**
     * Eager sharing starts reading at construction; 1 is both the value before the first read and
     * the fallback when the key is absent.
     */
    val activeProfileId: StateFlow<Int> = dataStore.data
        .map { it[activeProfileIdKey] ?: 1 }
        .onEach { cachedActiveProfileId = it }
        .stateIn(scope, SharingStarted.Eagerly, 1)

    internal val unlockRefresh = MutableStateFlow(false)

    val unlockedProfileIds: Flow<Set<Int>> =
        combine(dataStore.data, unlockRefresh) { preferences, _ ->
            parseIntSet(preferences[unlockedProfileIdsJsonKey])
        }

    init {
        scope.launch {
            dataStore.data.map { it[activeProfileIdKey] ?: 1 }.collect {
                cachedActiveProfileId = it
            }
        }
    }

    /**
     * True whenever a non-blank JSON string is stored, even one that parseProfiles would reject
     * and replace with the default.
     */
    suspend fun hasCachedProfiles(): Boolean =
        dataStore.data.first()[profilesJsonKey]?.isNotBlank() == true

    suspend fun profilesValue(): List<ManagedProfile> =
        parseProfiles(dataStore.data.first()[profilesJsonKey])

    /**
     * Example: ids [5, 2] drop 5, leave [2], and since no id 1 remains the default is appended,
     * storing [2, 1].
     */
    suspend fun replaceProfiles(profiles: List<ManagedProfile>) {
        val normalized = normalizeProfiles(profiles)
        dataStore.edit { preferences ->
            preferences[profilesJsonKey] = gson.toJson(normalized)
        }
    }

    /**
     * The transform sees the list parsed inside this edit, so it works on the latest stored value
     * rather than a copy read earlier.
     */
    suspend fun updateProfiles(transform: (List<ManagedProfile>) -> List<ManagedProfile>) {
        dataStore.edit { preferences ->
            val normalized = normalizeProfiles(transform(parseProfiles(preferences[profilesJsonKey])))
            preferences[profilesJsonKey] = gson.toJson(normalized)
        }
    }

    suspend fun clear() {
        dataStore.edit { preferences ->
            preferences.remove(profilesJsonKey)
            preferences.remove(activeProfileIdKey)
            preferences.remove(unlockedProfileIdsJsonKey)
        }
    }

    /**
     * Profile 1 cannot be deleted. Deleting a profile also drops it from the unlocked set and
     * moves the active id back to 1 when it was the one removed.
     */
    suspend fun deleteProfile(profileId: Int) {
        if (profileId == 1) return
        dataStore.edit { preferences ->
            val profiles = parseProfiles(preferences[profilesJsonKey]).filterNot { it.id == profileId }
            preferences[profilesJsonKey] = gson.toJson(normalizeProfiles(profiles))
            val unlocked = parseIntSet(preferences[unlockedProfileIdsJsonKey]).toMutableSet()
            unlocked.remove(profileId)
            preferences[unlockedProfileIdsJsonKey] = gson.toJson(unlocked)
            val activeId = preferences[activeProfileIdKey] ?: 1
            if (activeId == profileId) {
                preferences[activeProfileIdKey] = 1
            }
        }
    }

    suspend fun setActiveProfile(profileId: Int) {
        dataStore.edit { preferences ->
            preferences[activeProfileIdKey] = profileId
        }
    }

    /**
     * Set semantics make repeated unlocks or locks of the same id harmless.
     */
    suspend fun setProfileUnlocked(profileId: Int, unlocked: Boolean) {
        dataStore.edit { preferences ->
            val current = parseIntSet(preferences[unlockedProfileIdsJsonKey]).toMutableSet()
            if (unlocked) {
                current.add(profileId)
            } else {
                current.remove(profileId)
            }
            preferences[unlockedProfileIdsJsonKey] = gson.toJson(current)
        }
    }

    /**
     * Prefers the cached id. Before the first emission it falls back to the StateFlow's current
     * value, which is 1 until DataStore has been read, and any failure also yields 1.
     */
    fun activeProfileIdBlocking(): Int {
        cachedActiveProfileId?.let { return it }
        return try {
            runBlocking {
                activeProfileId.value
            }
        } catch (t: Throwable) {
            Timber.w(t, "Failed to resolve the active profile synchronously")
            1
        }
    }

    /**
     * orEmpty covers Gson returning null for a literal "null"; normalizeProfiles then turns an
     * empty list into the default profile.
     */
    internal fun parseProfiles(json: String?): List<ManagedProfile> {
        if (json.isNullOrBlank()) return listOf(defaultProfile())
        return try {
            normalizeProfiles(gson.fromJson<List<ManagedProfile>>(json, profileListType).orEmpty())
        } catch (t: Throwable) {
            Timber.w(t, "Failed to parse cached profiles")
            listOf(defaultProfile())
        }
    }

    /**
     * Malformed JSON quietly yields an empty set, so every profile reads as locked.
     */
    internal fun parseIntSet(json: String?): Set<Int> {
        if (json.isNullOrBlank()) return emptySet()
        return try {
            gson.fromJson<Set<Int>>(json, intSetType).orEmpty()
        } catch (t: Throwable) {
            emptySet()
        }
    }

    // Keeps profile slots 1..4 in order and makes sure the default profile is always present.
    internal fun normalizeProfiles(profiles: List<ManagedProfile>): List<ManagedProfile> {
        // Ids outside 1..4 are dropped, names go through normalizedName, and a blank colour gets
        // the default profile's colour.
        val filtered = profiles
            .filter { it.id in 1..4 }
            .sortedBy { it.id }
            .map {
                it.copy(
                    name = it.normalizedName(),
                    avatarColorHex = it.avatarColorHex.ifBlank { "#1E88E5" }
                )
            }

        return if (filtered.isEmpty()) {
            listOf(defaultProfile())
        } else if (filtered.none { it.id == 1 }) {
            // The default profile is appended after the sorted entries, so profile 1 ends up last
            // in this case.
            filtered + listOf(defaultProfile())
        } else {
            filtered
        }
    }

    companion object {
        internal val profilesJsonKey = stringPreferencesKey("profiles_json")
        internal val activeProfileIdKey = intPreferencesKey("active_profile_id")
        internal val unlockedProfileIdsJsonKey = stringPreferencesKey("unlocked_profile_ids_json")

        /**
         * Used wherever stored data is missing or unusable, and shares its colour with the
         * fallback in normalizeProfiles.
         */
        fun defaultProfile(): ManagedProfile = ManagedProfile(
            id = 1,
            name = "Profile 1",
            avatarColorHex = "#1E88E5"
        )
    }
}
