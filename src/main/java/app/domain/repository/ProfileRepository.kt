/*
 * Declares the account's viewing profiles: loading, syncing and deleting them, profile and adult
 * PINs, the active profile, the local cache and the active profile's playback preferences. Every
 * call suspends; the stored profiles, the active id and the unlocked ids are also readable as
 * flows.
 */
package app.domain.repository

import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.PlaybackPreferences
import com.alsario.phone.domain.model.ProfilePinVerification
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    /** The stored profiles, as they change. */
    val profiles: Flow<List<ManagedProfile>>
    /** The id of the active profile, as it changes. */
    val activeProfileId: Flow<Int>
    /** The ids of the profiles unlocked with their PIN, as they change. */
    val unlockedProfileIds: Flow<Set<Int>>
    /** Deletes the profile at [profileIndex]. */
    suspend fun deleteProfile(profileIndex: Int): Result<Unit>
    /** Reloads the profiles from the server. */
    suspend fun refreshProfiles(): Result<List<ManagedProfile>>
    /** Uploads the whole profile list and returns the list the server keeps. */
    suspend fun syncProfiles(profiles: List<ManagedProfile>): Result<List<ManagedProfile>>
    /** Sets a profile's PIN; [confirmPin] is the current PIN where one is set. */
    suspend fun setProfilePin(profileIndex: Int, pin: String, confirmPin: String?): Result<Unit>
    /** Removes a profile's PIN. */
    suspend fun clearProfilePin(profileIndex: Int, pin: String?): Result<Unit>
    /** Checks a profile's PIN. */
    suspend fun verifyProfilePin(profileIndex: Int, pin: String): Result<ProfilePinVerification>
    /** Sets a profile's adult-content PIN. */
    suspend fun setAdultPin(profileIndex: Int, pin: String, confirmPin: String?): Result<Unit>
    /** Removes a profile's adult-content PIN. */
    suspend fun clearAdultPin(profileIndex: Int, pin: String?): Result<Unit>
    /** Checks a profile's adult-content PIN. */
    suspend fun verifyAdultPin(profileIndex: Int, pin: String): Result<ProfilePinVerification>
    /** Switches the active profile. */
    suspend fun setActiveProfile(profileIndex: Int)
    /** Drops the locally cached profiles. */
    suspend fun clearLocalCache()
    /** Stores the active profile's playback preferences on the server. */
    suspend fun pushActiveProfilePlaybackPrefs(prefs: PlaybackPreferences)
}
