/*
 * Works as a plain function: kind 0 acts as a predicate on a single profile, and every other kind
 * maps the whole profile list. Mapping builds a new list, and profiles with other ids pass through
 * untouched.
 */
package app.datastore

import com.alsario.phone.domain.model.ManagedProfile

/**
 * Profile operations bound to one profile id: [kind] 0 tests whether a profile has that id,
 * 1 and 2 clear or set its blocked flag, 3 and 4 clear or set its hidden flag.
 */
class DramaFeedState(
    private val profileId: Int,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as ManagedProfile).id == profileId
        // Every profile with a matching id changes, not just the first one.
        1 -> (value as List<ManagedProfile>).map { profile ->
            if (profile.id == profileId) profile.copy(isBlocked = false, blockedUntil = null) else profile
        }
        // Both unblocking and blocking set blockedUntil to null, so neither leaves an expiry time.
        2 -> (value as List<ManagedProfile>).map { profile ->
            if (profile.id == profileId) profile.copy(isBlocked = true, blockedUntil = null) else profile
        }
        // Any kind outside 0 to 3 falls to the else branch and sets the hidden flag.
        3 -> (value as List<ManagedProfile>).map { profile ->
            if (profile.id == profileId) profile.copy(isHidden = false) else profile
        }
        else -> (value as List<ManagedProfile>).map { profile ->
            if (profile.id == profileId) profile.copy(isHidden = true) else profile
        }
    }
}
