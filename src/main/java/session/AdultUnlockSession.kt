/*
 * Remembers, for the running app only, whether the adult PIN has been entered. The flag starts
 * false, becomes true when the PIN is verified, and goes back to false when the active profile
 * changes, the adult PIN is set or cleared, or the local cache is cleared. Nothing is written to
 * disk, so every launch starts locked.
 */
package session

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AdultUnlockSession {
    /** Whether adult content is unlocked in this session; writable by the PIN gate. */
    val unlockedState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Read-only view of [unlockedState]. */
    val unlocked: StateFlow<Boolean> = unlockedState.asStateFlow()

    /** Marks adult content unlocked after a verified adult PIN. */
    fun setUnlocked() {
        unlockedState.value = true
    }

    /** Locks adult content again. */
    fun clear() {
        unlockedState.value = false
    }
}
