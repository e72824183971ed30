/*
 * Keeps this device's roster of up to four profiles in step with the server, and handles PIN
 * changes, profile deletion and switching the active profile. Remote calls go through apiService,
 * and every accepted result is written into profileStateManager, which later calls read back
 * through profilesValue and activeProfileId. Incoming rosters pass through mergeProfiles,
 * which combines the profile records, the separate lock-state endpoint and the cached local
 * record; outgoing rosters pass through normalizeProfiles and toDto. PIN-changing methods first
 * update the cache directly and then call refreshProfiles to pull the server's view.
 * adoptProfileToken replaces the stored access token with one issued for a profile, and it runs on
 * unlock and on profile switch. fetchProfilesAndLocks loads the profiles and their locks from the
 * API in parallel and returns them together as a pair.
 */
package com.alsario.phone.data.repository

import data.remote.api.ApiService
import app.playback.ProfileTokenRequest
import com.alsario.phone.data.local.datastore.ProfileStateManager
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.data.push.PushRegistrar
import com.alsario.phone.data.remote.dto.ClearAdultPinRequestDto
import com.alsario.phone.data.remote.dto.ClearProfilePinRequestDto
import com.alsario.phone.data.remote.dto.PlaybackPrefsDto
import com.alsario.phone.data.remote.dto.ProfileDto
import com.alsario.phone.data.remote.dto.ProfileLockStateDto
import com.alsario.phone.data.remote.dto.ProfilesSyncRequestDto
import com.alsario.phone.data.remote.dto.SetAdultPinRequestDto
import com.alsario.phone.data.remote.dto.SetProfilePinRequestDto
import com.alsario.phone.data.remote.dto.VerifyAdultPinRequestDto
import com.alsario.phone.data.remote.dto.VerifyProfilePinRequestDto
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.domain.model.PlaybackPreferences
import com.alsario.phone.domain.model.ProfilePinVerification
import com.alsario.phone.domain.model.Result
import app.domain.repository.PlaybackRepository
import app.domain.repository.ProfileRepository
import app.domain.repository.UserRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.datastore.ProfileLockSignal
import app.data.playback.PlaybackProgressStore
import session.AdultUnlockSession
import timber.log.Timber

/**
 * One instance serves the whole graph. The user-preference, user and playback repositories are
 * injected as dagger.Lazy, so they are created only at their first get() call inside a method.
 */
@Singleton
class ProfileRepositoryImpl
    @Inject
    constructor(
        private val apiService: ApiService,
        internal val profileStateManager: ProfileStateManager,
        private val adultUnlockSession: AdultUnlockSession,
        private val profileLockSignal: ProfileLockSignal,
        private val userPreferencesManager: dagger.Lazy<UserPreferencesManager>,
        private val tokenManager: TokenManager,
        private val userRepository: dagger.Lazy<UserRepository>,
        private val pushRegistrar: PushRegistrar,
        private val playbackRepository: dagger.Lazy<PlaybackRepository>,
    ) : ProfileRepository {
        override val profiles: Flow<List<ManagedProfile>> get() = profileStateManager.profiles

        override val activeProfileId: Flow<Int> get() = profileStateManager.activeProfileId

        override val unlockedProfileIds: Flow<Set<Int>> get() = profileStateManager.unlockedProfileIds

        // The primary profile is rejected before any network call. Otherwise the server delete
        // must succeed before the local roster is touched, so a server failure leaves the cache
        // unchanged. Any exception, including one from the local delete, becomes Result.Error.
        override suspend fun deleteProfile(profileIndex: Int): Result<Unit> =
            try {
                // Profile 1 is the primary profile.
                if (profileIndex == 1) {
                    Result.Error(IllegalArgumentException("Primary profile cannot be deleted"))
                } else {
                    val response = apiService.deleteProfile(profileIndex)
                    if (!response.isSuccessful) {
                        // The error message is the server's raw error body when there is one,
                        // otherwise the fixed text.
                        Result.Error(Exception(response.errorBody()?.string() ?: "Failed to delete profile"))
                    } else {
                        profileStateManager.deleteProfile(profileIndex)
                        // Also drop the profile's locally stored playback data; a failure here is only logged.
                        try {
                            (playbackRepository.get() as PlaybackProgressStore).playbackProgressDao.clearProfile(profileIndex)
                        } catch (t: Throwable) {
                            Timber.w(t, "Failed to clear local playback data for deleted profile $profileIndex")
                        }
                        Result.Success(Unit)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to delete profile")
                Result.Error(e)
            }

        // Returns the merged roster and stores it as the new cache. On failure it returns the
        // cached roster as Success when one exists, so the caller cannot tell that the data is
        // stale.
        override suspend fun refreshProfiles(): Result<List<ManagedProfile>> =
            try {
                // Profiles and the lock state come from separate endpoints; fetch both together.
                val (profilesResponse, locksResponse) = fetchProfilesAndLocks()
                // Any non-success falls back to the locally cached roster, if there is one.
                if (!profilesResponse.isSuccessful) {
                    val message = profilesResponse.errorBody()?.string() ?: "Failed to fetch profiles"
                    localFallbackOrError(message, null)
                } else {
                    // A null body counts as an empty roster. mergeProfiles then keeps the cached
                    // roster, or with an empty cache returns just the default profile 1.
                    val dtos = profilesResponse.body() ?: emptyList()
                    // A missing or failed lock response gives an empty map, so every profile's
                    // lock fields fall back to the local record and then to the profile record.
                    val locks = locksResponse?.takeIf { it.isSuccessful }?.body().orEmpty()
                    val local = profileStateManager.profilesValue()
                    val merged = mergeProfiles(dtos, locks.associateBy { it.profileIndex }, local)
                    profileStateManager.replaceProfiles(merged)
                    Result.Success(merged)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to refresh profiles")
                // The caught exception itself is passed along, so with no cache the caller
                // receives the original failure.
                localFallbackOrError(e.message ?: "Failed to refresh profiles", e)
            }

        // Sends a normalized roster and stores whatever the server returns as the truth. If the
        // server returns an empty list, the normalized list that was sent is stored instead.
        override suspend fun syncProfiles(profiles: List<ManagedProfile>): Result<List<ManagedProfile>> =
            try {
                // Normalizing guarantees ids in 1..4, no duplicate ids, ascending order and a
                // profile 1 before anything is sent.
                val normalized = normalizeProfiles(profiles)
                val payload = ProfilesSyncRequestDto(profiles = normalized.map { it.toDto() })
                val response = apiService.syncProfiles(payload)
                if (!response.isSuccessful) {
                    Result.Error(Exception(response.errorBody()?.string() ?: "Failed to sync profiles"))
                } else {
                    val serverProfiles = response.body() ?: emptyList()
                    val local = profileStateManager.profilesValue()
                    // Merge with the separately fetched lock state, as refreshProfiles() does.
                    val authoritative =
                        if (serverProfiles.isNotEmpty()) {
                            // Unlike refreshProfiles, the lock fetch runs only after the sync
                            // reply and in sequence with it. A thrown or failed fetch is ignored.
                            val lockResponse = runCatching { apiService.getProfileLocks() }.getOrNull()
                            val locks = lockResponse?.takeIf { it.isSuccessful }?.body().orEmpty()
                            mergeProfiles(serverProfiles, locks.associateBy { it.profileIndex }, local)
                        } else {
                            normalized
                        }
                    profileStateManager.replaceProfiles(authoritative)
                    Result.Success(authoritative)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to sync profiles")
                // There is no cached fallback here, and on any failure the local roster is left as
                // it was.
                Result.Error(e)
            }

        // A blank confirmPin is sent as null. Success needs a 2xx reply, a non-null body and
        // body.success. On a 2xx reply Retrofit's errorBody() is null, so a success=false reply
        // reports the fixed message.
        override suspend fun setProfilePin(
            profileIndex: Int,
            pin: String,
            confirmPin: String?,
        ): Result<Unit> =
            try {
                val confirm = confirmPin?.takeUnless { it.isBlank() }
                val response = apiService.setProfilePin(profileIndex, SetProfilePinRequestDto(pin, confirm))
                val body = response.body()
                if (!response.isSuccessful || body == null || !body.success) {
                    Result.Error(Exception(response.errorBody()?.string() ?: "Failed to set profile PIN"))
                } else {
                    // The local flag is changed before the refresh, so the cache shows the PIN
                    // even if the refresh below fails.
                    profileStateManager.updateProfiles { profiles ->
                        profiles.map { if (it.id == profileIndex) it.copy(pinEnabled = true) else it }
                    }
                    // Setting a PIN leaves the profile marked locked, so verifyProfilePin must
                    // succeed before it counts as unlocked again.
                    profileStateManager.setProfileUnlocked(profileIndex, false)
                    // The refresh result is ignored. If it succeeds, the server and lock-state
                    // merge replaces the local edit above; if it fails, the local edit stays.
                    refreshProfiles()
                    Result.Success(Unit)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to set profile PIN")
                Result.Error(e)
            }

        // Here pin is the current PIN sent as confirmation, with blank sent as null. The unlocked
        // flag is reset as well as pinEnabled.
        override suspend fun clearProfilePin(
            profileIndex: Int,
            pin: String?,
        ): Result<Unit> =
            try {
                val confirm = pin?.takeUnless { it.isBlank() }
                val response = apiService.clearProfilePin(profileIndex, ClearProfilePinRequestDto(confirm))
                val body = response.body()
                if (!response.isSuccessful || body == null || !body.success) {
                    Result.Error(Exception(response.errorBody()?.string() ?: "Failed to clear profile PIN"))
                } else {
                    profileStateManager.updateProfiles { profiles ->
                        profiles.map { if (it.id == profileIndex) it.copy(pinEnabled = false) else it }
                    }
                    profileStateManager.setProfileUnlocked(profileIndex, false)
                    refreshProfiles()
                    Result.Success(Unit)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to clear profile PIN")
                Result.Error(e)
            }

        // A wrong PIN still returns Success, with unlocked false and the server's
        // retryAfterSeconds. Only HTTP or transport failures become Result.Error.
        override suspend fun verifyProfilePin(
            profileIndex: Int,
            pin: String,
        ): Result<ProfilePinVerification> =
            try {
                val response = apiService.verifyProfilePin(profileIndex, VerifyProfilePinRequestDto(pin))
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    Result.Error(Exception(response.errorBody()?.string() ?: "Failed to verify profile PIN"))
                } else {
                    if (body.unlocked) {
                        profileStateManager.setProfileUnlocked(profileIndex, true)
                        // This undoes the entry that adoptProfileToken adds when the server
                        // answers 403.
                        profileLockSignal.lockedIds.remove(profileIndex)
                        // Only the active profile needs its token re-adopted after an unlock.
                        if (profileStateManager.activeProfileId.first() == profileIndex) {
                            // The adoption result is ignored, so the unlock stays recorded even if
                            // no new token is issued.
                            adoptProfileToken(profileIndex)
                        }
                    }
                    Result.Success(ProfilePinVerification(body.unlocked, body.retryAfterSeconds))
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to verify profile PIN")
                Result.Error(e)
            }

        // Same flow as setProfilePin, but for the adult flag. It clears the adult unlock session,
        // which takes no profile index, instead of a per-profile unlocked flag.
        override suspend fun setAdultPin(
            profileIndex: Int,
            pin: String,
            confirmPin: String?,
        ): Result<Unit> =
            try {
                val confirm = confirmPin?.takeUnless { it.isBlank() }
                val response = apiService.setAdultPin(profileIndex, SetAdultPinRequestDto(pin, confirm))
                val body = response.body()
                if (!response.isSuccessful || body == null || !body.success) {
                    Result.Error(Exception(response.errorBody()?.string() ?: "Failed to set adult PIN"))
                } else {
                    profileStateManager.updateProfiles { profiles ->
                        profiles.map { if (it.id == profileIndex) it.copy(adultPinEnabled = true) else it }
                    }
                    adultUnlockSession.clear()
                    refreshProfiles()
                    Result.Success(Unit)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to set adult PIN")
                Result.Error(e)
            }

        // Same flow as clearProfilePin, applied to adultPinEnabled and the adult unlock session.
        override suspend fun clearAdultPin(
            profileIndex: Int,
            pin: String?,
        ): Result<Unit> =
            try {
                val confirm = pin?.takeUnless { it.isBlank() }
                val response = apiService.clearAdultPin(profileIndex, ClearAdultPinRequestDto(confirm))
                val body = response.body()
                if (!response.isSuccessful || body == null || !body.success) {
                    Result.Error(Exception(response.errorBody()?.string() ?: "Failed to clear adult PIN"))
                } else {
                    profileStateManager.updateProfiles { profiles ->
                        profiles.map { if (it.id == profileIndex) it.copy(adultPinEnabled = false) else it }
                    }
                    adultUnlockSession.clear()
                    refreshProfiles()
                    Result.Success(Unit)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to clear adult PIN")
                Result.Error(e)
            }

        // Changes no cached roster data. A correct PIN only marks the adult unlock session as
        // unlocked.
        override suspend fun verifyAdultPin(
            profileIndex: Int,
            pin: String,
        ): Result<ProfilePinVerification> =
            try {
                val response = apiService.verifyAdultPin(profileIndex, VerifyAdultPinRequestDto(pin))
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    Result.Error(Exception(response.errorBody()?.string() ?: "Failed to verify adult PIN"))
                } else {
                    if (body.unlocked) adultUnlockSession.setUnlocked()
                    Result.Success(ProfilePinVerification(body.unlocked, body.retryAfterSeconds))
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to verify adult PIN")
                Result.Error(e)
            }

        // Changes no state when the token for a new profile cannot be issued. Reselecting the
        // current profile skips the cache reset but repeats the other steps.
        override suspend fun setActiveProfile(profileIndex: Int) {
            val previous = profileStateManager.activeProfileId.first()
            // For example, previous 2 and profileIndex 3 is a real switch, while 3 and 3 is a
            // reselect.
            val isRealSwitch = previous != profileIndex
            if (isRealSwitch) {
                // The new profile's token is adopted before the active profile changes below.
                if (!adoptProfileToken(profileIndex)) {
                    Timber.w("Refusing to switch active profile to $profileIndex: failed to adopt profile token")
                    return
                }
                // Drop the previous profile's cached library so screens refetch for the new one.
                (userRepository.get() as UserRepositoryImpl).let {
                    it.cachedFavorites = null
                    it.cachedWatchHistory = null
                }
            }
            // The adult unlock is dropped on every call, including a reselect, so it never carries
            // over between profiles.
            adultUnlockSession.clear()

            profileStateManager.setActiveProfile(profileIndex)
            // Forget the local push registration and re-register under this profile.
            pushRegistrar.registeredToken = null
            pushRegistrar.scheduleSync()

            // Apply the profile's stored playback prefs, if it has any.
            val remotePrefs =
                profileStateManager.profilesValue().firstOrNull { it.id == profileIndex }?.playbackPrefs
            if (remotePrefs != null) {
                try {
                    // A failure is only logged, because the active profile has already changed by
                    // this point.
                    userPreferencesManager.get().applyRemotePlaybackPrefs(remotePrefs)
                } catch (e: Exception) {
                    Timber.w(e, "Failed to apply remote playback prefs for profile $profileIndex")
                }
            }

            // Re-selecting the already active profile re-adopts its token.
            if (!isRealSwitch) {
                // On a reselect the token is requested after the state updates and its failure is
                // ignored, so unlike a real switch nothing is refused.
                adoptProfileToken(profileIndex)
            }
        }

        // The stored profile state (roster, active profile id and unlocked ids) and the adult
        // session are cleared here. The stored tokens are left alone.
        override suspend fun clearLocalCache() {
            profileStateManager.clear()
            adultUnlockSession.clear()
        }

        override suspend fun pushActiveProfilePlaybackPrefs(prefs: PlaybackPreferences) {
            // Sends the active profile's whole record with its playbackPrefs replaced by the caller's value.
            // Best-effort: a failure is only logged, never surfaced to the caller.
            try {
                // Refreshing first makes the record that gets sent match the server. Its result is
                // ignored, so on failure the cached roster is used.
                refreshProfiles()
                val activeId = profileStateManager.activeProfileId.first()
                val profiles = profileStateManager.profilesValue()
                // If the active id is not in the roster, nothing is sent.
                if (profiles.none { it.id == activeId }) {
                    return
                }
                val updatedProfiles =
                    profiles.map { profile ->
                        if (profile.id == activeId) profile.copy(playbackPrefs = prefs) else profile
                    }
                // syncProfiles turns its own failures into a Result that is ignored here, so the
                // catch below mainly covers the refresh and the reads.
                syncProfiles(updatedProfiles)
            } catch (e: Exception) {
                Timber.w(e, "Failed to push playback prefs for active profile")
            }
        }

        // Returns true only when a non-blank token has been saved. On every other outcome the
        // stored token stays as it was.
        private suspend fun adoptProfileToken(profileIndex: Int): Boolean {
            val response =
                runCatching { apiService.requestProfileToken(ProfileTokenRequest(profileIndex)) }
                    .getOrElse { e ->
                        Timber.w(e, "Failed to issue profile token for profile $profileIndex")
                        // This return leaves adoptProfileToken itself, because getOrElse is
                        // inline.
                        return false
                    }
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    Timber.w("Failed to issue profile token for profile $profileIndex: empty body")
                    return false
                }
                val token = body.token?.takeUnless { it.isBlank() }
                if (token == null) {
                    Timber.w("Failed to issue profile token for profile $profileIndex: blank token")
                    return false
                }
                tokenManager.saveAccessToken(token)
                // The expiry is stored as epoch milliseconds in a string: expiresIn seconds × 1000
                // plus now. For example, expiresIn 3600 at now 1,000,000 stores "4600000".
                tokenManager.saveTokenExpiry(
                    (body.expiresIn * 1_000L + System.currentTimeMillis()).toString()
                )
                return true
            }
            // A 403 means the profile is locked: mark it locked locally and signal the change.
            if (response.code() == 403) {
                profileStateManager.setProfileUnlocked(profileIndex, false)
                profileLockSignal.lockedIds.add(profileIndex)
                profileLockSignal.pushLockChange(profileIndex)
            }
            // Any other non-2xx code changes no local state and only logs.
            Timber.w("Failed to issue profile token for profile $profileIndex: HTTP ${response.code()}")
            return false
        }

        // hasCachedProfiles decides the outcome. When a cache exists, the failure is hidden behind
        // Success. Otherwise the given error is returned, or an IllegalStateException carrying the
        // message.
        private suspend fun fetchProfilesAndLocks() = coroutineScope {
            val profilesDeferred = async { apiService.getProfiles() }
            // A failed lock lookup yields null instead of failing the whole fetch: it is turned
            // into null so it cannot fail the coroutineScope.
            val locksDeferred = async {
                runCatching { apiService.getProfileLocks() }.getOrNull()
            }
            // If getProfiles throws, coroutineScope cancels the pending lock call and rethrows
            // (in refreshProfiles, to the outer catch).
            profilesDeferred.await() to locksDeferred.await()
        }

        private suspend fun localFallbackOrError(
            message: String,
            error: Throwable?,
        ): Result<List<ManagedProfile>> =
            if (profileStateManager.hasCachedProfiles()) {
                Result.Success(profileStateManager.profilesValue())
            } else {
                Result.Error(error ?: IllegalStateException(message))
            }

        // Keeps only server profiles with index 1..4, sorted by index. Each one is built from its
        // server record, with lock fields and blanks filled from the other two sources.
        private fun mergeProfiles(
            dtos: List<ProfileDto>,
            locksById: Map<Int, ProfileLockStateDto>,
            local: List<ManagedProfile>,
        ): List<ManagedProfile> {
            val localById = local.associateBy { it.id }
            val merged =
                dtos
                    .filter { it.profileIndex in 1..4 }
                    .sortedWith(compareBy { it.profileIndex })
                    .map { dto ->
                    val localProfile = localById[dto.profileIndex]
                    val lock = locksById[dto.profileIndex]
                    ManagedProfile(
                        id = dto.profileIndex,
                        name = dto.name.ifBlank { localProfile?.name ?: "Profile ${dto.profileIndex}" },
                        avatarColorHex = dto.avatarColorHex.ifBlank { localProfile?.avatarColorHex ?: DefaultAvatar },
                        usesPrimaryAddons = dto.usesPrimaryAddons,
                        usesPrimaryPlugins = dto.usesPrimaryPlugins,
                        avatarId = dto.avatarId,
                        pinEnabled = lock?.pinEnabled ?: localProfile?.pinEnabled ?: dto.pinEnabled,
                        pinLockedUntil = lock?.pinLockedUntil ?: localProfile?.pinLockedUntil ?: dto.pinLockedUntil,
                        isKids = dto.isKids,
                        // Prefer the dedicated lock-state endpoint, then the local record, then the profile itself.
                        adultPinEnabled = lock?.adultPinEnabled ?: localProfile?.adultPinEnabled ?: dto.adultPinEnabled,
                        playbackPrefs =
                            dto.playbackPrefs?.let { PlaybackPreferences(it.autoplay, it.subtitlesEnabled, it.quality) }
                                ?: localProfile?.playbackPrefs,
                    )
                }

            // If nothing usable came back, the cached roster is returned as it is, or the default
            // profile when the cache is empty. For example, a reply holding only index 5 keeps the
            // cache.
            if (merged.isEmpty()) return if (local.isEmpty()) listOf(defaultProfile()) else local
            // Profile 1 must always exist. A missing one is appended at the end, so [2,3] becomes
            // [2,3,1] and is no longer sorted.
            return if (merged.any { it.id == 1 }) {
                merged
            } else {
                merged + listOf(defaultProfile())
            }
        }

        // distinctBy keeps the first entry for each id, so a later duplicate is dropped before
        // sorting.
        private fun normalizeProfiles(list: List<ManagedProfile>): List<ManagedProfile> {
            val filtered =
                list
                    .filter { it.id in 1..4 }
                    .distinctBy { it.id }
                    .sortedWith(compareBy { it.id })
            // An input with no valid ids collapses to the default profile alone.
            if (filtered.isEmpty()) return listOf(defaultProfile())
            val profiles =
                filtered.map { profile ->
                    profile.copy(
                        name = profile.normalizedName(),
                        avatarColorHex = profile.avatarColorHex.ifBlank { DefaultAvatar },
                    )
                }
            return if (profiles.any { it.id == 1 }) {
                profiles
            } else {
                // As in mergeProfiles, a missing profile 1 is appended last. For example, [3]
                // becomes [3,1].
                profiles + listOf(defaultProfile())
            }
        }

        // Applies the same name and avatar normalization as normalizeProfiles, so sent records
        // never carry a blank color.
        private fun ManagedProfile.toDto(): ProfileDto =
            ProfileDto(
                profileIndex = id,
                name = normalizedName(),
                avatarColorHex = avatarColorHex.ifBlank { DefaultAvatar },
                usesPrimaryAddons = usesPrimaryAddons,
                usesPrimaryPlugins = usesPrimaryPlugins,
                avatarId = avatarId,
                pinEnabled = pinEnabled,
                pinLockedUntil = pinLockedUntil,
                isKids = isKids,
                adultPinEnabled = adultPinEnabled,
                playbackPrefs = playbackPrefs?.let { PlaybackPrefsDto(it.autoplay, it.subtitlesEnabled, it.quality) },
            )

        // The minimal primary profile used whenever profile 1 is missing. Every field not given
        // here uses ManagedProfile's constructor defaults.
        private fun defaultProfile(): ManagedProfile =
            ManagedProfile(
                id = 1,
                name = "Profile 1",
                avatarColorHex = DefaultAvatar,
            )

        companion object {
            // The fallback avatar color used wherever a server, cached or outgoing value is blank.
            private const val DefaultAvatar = "#1E88E5"
        }
    }
