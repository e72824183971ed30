/*
 * Shared record of the profiles the server reported as locked. lockedIds (also reachable as
 * lockedProfileIds) is a thread-safe set that ProfileIndexInterceptor reads on every request and
 * that ProfileRepositoryImpl fills on a 403 and empties on a verified PIN. Each lock is also
 * emitted on lockEvents, which the profile gate collects to show the picker again.
 */
package app.datastore

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ProfileLockSignal {
    /** Ids of the profiles currently known to be locked. */
    val lockedIds: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** The same set as [lockedIds], under the name the interceptor uses. */
    val lockedProfileIds: MutableSet<Int>
        get() = lockedIds

    /** Backing flow of [lockEvents]; emits never suspend, the oldest event is dropped when full. */
    private val _lockEvents = MutableSharedFlow<Int>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** Ids of profiles as they become locked; no replay for late collectors. */
    val lockEvents: SharedFlow<Int> = _lockEvents.asSharedFlow()

    /** Receives lock reports from code that cannot suspend, such as an OkHttp interceptor. */
    val lockNotifier: LockNotifier = LockNotifier { profileId -> pushLockChange(profileId) }

    /** Emits [profileId] on [lockEvents]. */
    fun pushLockChange(profileId: Int) {
        _lockEvents.tryEmit(profileId)
    }

    /** Callback through which a profile is reported locked. */
    fun interface LockNotifier {
        /** Reports that the profile [profileId] is locked. */
        fun onProfileLocked(profileId: Int)
    }
}
