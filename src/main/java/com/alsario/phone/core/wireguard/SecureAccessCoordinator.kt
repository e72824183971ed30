/*
 * Gates the app behind a server-driven secure-session policy and runs the state machine that
 * establishes, drops, loses and re-establishes that session. Callers start it with install, then
 * trigger work through ensureEstablished, reconnect and onSignedOut, while process foreground and
 * background callbacks drive the rest. Every transition that does network or tunnel work runs
 * inside the mutex on the main-thread scope, with blocking calls moved to the IO dispatcher. The
 * state, the cached policy and the connected flag are shared across these paths and exposed as
 * read-only flows.
 */
package com.alsario.phone.core.wireguard

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.vpn.flow.ConnectedTunnelState
import app.vpn.flow.Established
import app.vpn.flow.Forced
import app.vpn.flow.Idle
import app.vpn.flow.Lost
import app.vpn.flow.NotRequired
import app.vpn.flow.Prompted
import app.vpn.flow.SecureAccessDropped
import app.vpn.flow.SecureAccessEvent
import app.vpn.flow.Unavailable
import data.remote.api.ApiService
import com.alsario.phone.data.remote.dto.SecureSessionPolicyDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Enforces the server's secure-session policy for this session and exposes the gate state.
 *
 * Also drives the inactivity auto-disconnect and the signed-out / foreground / background policy
 * enforcement. State transitions are serialized through [mutex] and executed on [scope].
 */
@Singleton
class SecureAccessCoordinator @Inject constructor(
    internal val api: ApiService,
    internal val tunnelController: WireguardController,
) : DefaultLifecycleObserver {

    // SupervisorJob: a failure in one launched transition must not cancel the scope.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // Single-writer guard for the gate state machine.
    private val mutex = Mutex()

    /**
     * Starts at Idle, and returns there only on sign-out; ensureEstablished acts only from this
     * value.
     */
    private val _state = MutableStateFlow<SecureAccessEvent>(Idle)
    val stateFlow: StateFlow<SecureAccessEvent> = _state.asStateFlow()

    /**
     * Null until install's prefetch or an establish stores a policy; onStop does nothing while it
     * is null.
     */
    private val _policy = MutableStateFlow<SecureSessionPolicyDto?>(null)
    val policyFlow: StateFlow<SecureSessionPolicyDto?> = _policy.asStateFlow()

    /** Whether the secure tunnel is up. */
    private val _connected = MutableStateFlow(false)
    /**
     * Set to true when a session reaches Established, and cleared on sign-out.
     */
    val connectedFlow: StateFlow<Boolean> = _connected.asStateFlow()

    /**
     * The inactivity watchdog, replaced on each start and cancelled whenever the session leaves
     * Established.
     */
    internal var inactivityJob: Job? = null
    /**
     * Uses elapsedRealtime, so the idle time is not affected by wall-clock changes; it is reset
     * each time a session is established.
     */
    @Volatile internal var lastActivityTime = SystemClock.elapsedRealtime()

    @Volatile internal var reconnecting = false
    private var installed = false

    /** Register the foreground/background observer and prefetch the policy. Call once at app startup. */
    fun install() {
        // Makes repeated calls harmless, so the observer is never registered twice.
        if (installed) return
        installed = true
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        scope.launch {
            val policy = withContext(Dispatchers.IO) {
                // Any exception, and an unsuccessful response whose body is null, yields null
                // here.
                runCatching { api.getSecurePolicy() }.getOrNull()?.body()
            }
            // A failed prefetch keeps whatever policy is already cached.
            if (policy != null) _policy.value = policy
        }
    }

    /** Resets the locally-held session state and tears the tunnel down on the serialized scope. */
    fun onSignedOut() {
        // Nothing to reset or tear down when no attempt was ever made.
        if (_state.value == Idle) return
        inactivityJob?.cancel()
        inactivityJob = null
        _policy.value = null
        _connected.value = false
        // Back to Idle so the gate re-prompts on the next sign in.
        _state.value = Idle
        scope.launch {
            // Taking the lock makes the disconnect wait for any establish or drop already in
            // progress.
            mutex.withLock {
                runCatching { tunnelController.disconnect() }
            }
        }
    }

    /** Starts establishing secure access if nothing has been attempted yet. */
    fun ensureEstablished() {
        // A quick check outside the lock; establish checks the state again under the mutex.
        if (_state.value != Idle) return
        scope.launch {
            establish(false)
        }
    }

    /**
     * Fetches the server policy and, when secure access is required, opens the secure session and
     * (if the policy asks for it) brings up the tunnel. Does nothing when already established or not
     * required.
     */
    suspend fun establish(announceReconnect: Boolean) {
        // The lock is held across the network and tunnel calls, so concurrent callers queue rather
        // than interleave.
        mutex.withLock {
            val current = _state.value
            // Lost, Unavailable, Dropped and Idle fall through and are retried.
            if (current == Established || current == NotRequired) return
            // announceReconnect true marks a reconnect or recovery as Forced, while false marks a
            // first or foreground attempt as Prompted.
            _state.value = if (announceReconnect) Forced else Prompted
            val fetched = withContext(Dispatchers.IO) {
                runCatching { api.getSecurePolicy() }.getOrNull()
            }
            // A sign-out while suspended resets the state to Idle; this attempt ends there.
            if (_state.value == Idle) return
            val fetchedPolicy = fetched?.takeIf { it.isSuccessful }?.body()
            // True when the call threw or returned a non-2xx status; a successful response with an
            // empty body skips this block and falls back below.
            if (fetchedPolicy == null && (fetched == null || !fetched.isSuccessful)) {
                // The fetch failed: a session already known to require secure access stays blocked.
                val known = _policy.value
                if (known != null && known.requiresSecureAccess) {
                    _state.value = Unavailable
                    return
                }
            }
            // Falls back from the fresh policy to the cached one and then to the DTO's defaults.
            val policy = fetchedPolicy ?: _policy.value ?: SecureSessionPolicyDto()
            _policy.value = policy
            if (!policy.requiresSecureAccess) {
                _state.value = NotRequired
                return
            }
            val sessionOpened = withContext(Dispatchers.IO) {
                // The controller opens the session (up to four tries), keeps its token and
                // heartbeats it, each heartbeat retried within the policy's interval plus grace.
                runCatching { tunnelController.beginSecureSession(1000L * (policy.heartbeatIntervalSeconds + policy.graceSeconds), null) }.getOrDefault(false)
            }
            if (_state.value == Idle) return
            if (!sessionOpened) {
                _state.value = Unavailable
                return
            }
            // With autoConnect off, the session is marked Established without bringing up a
            // tunnel.
            if (policy.autoConnect) {
                val tunnel = withContext(Dispatchers.IO) { tunnelController.connectAndAwait(120_000L) }
                if (_state.value == Idle) return
                if (tunnel !is ConnectedTunnelState) {
                    Timber.w("Secure access tunnel not ready: %s", tunnel)
                    _state.value = Unavailable
                    return
                }
            }
            // Reset before the watchdog starts, so the timeout counts from this moment.
            lastActivityTime = SystemClock.elapsedRealtime()
            _state.value = Established
            _connected.value = true
            startInactivityWatch(policy.inactivityMinutes)
        }
    }

    /** Re-establishes secure access after it was dropped, lost or unavailable. */
    fun reconnect() {
        val current = _state.value
        // Recovery is offered only from these failed states, and it is always forced.
        if (current is SecureAccessDropped || current == Unavailable || current == Lost) {
            scope.launch {
                establish(true)
            }
        }
    }

    /** Drops an established session for [reason] and tears the tunnel down. */
    internal suspend fun drop(reason: SecureAccessDropReason) {
        mutex.withLock {
            // Ignores drops unless a session is live, so a duplicate onStop does nothing.
            if (_state.value != Established) return
            inactivityJob?.cancel()
            inactivityJob = null
            _state.value = SecureAccessDropped(reason)
            withContext(Dispatchers.IO) {
                runCatching { tunnelController.disconnect() }
            }
        }
    }

    /** Marks an established session as lost, tears the tunnel down and then re-establishes it. */
    private suspend fun onSessionLost() {
        mutex.withLock {
            if (_state.value != Established) return
            // Cancel the inactivity watchdog before marking Lost.
            inactivityJob?.cancel()
            inactivityJob = null
            _state.value = Lost
            withContext(Dispatchers.IO) {
                runCatching { tunnelController.disconnect() }
            }
        }
        // Called after the lock is released, because establish takes the same non-reentrant mutex
        // and would otherwise deadlock.
        establish(true)
    }

    private fun startInactivityWatch(inactivityMinutes: Long) {
        inactivityJob?.cancel()
        inactivityJob = null
        // A value of zero or below disables the watchdog. For 15 minutes, timeoutMs is 900000; if
        // 300000 ms have passed idle, it sleeps 600000 ms and then measures again.
        if (inactivityMinutes > 0L) {
            val timeoutMs = inactivityMinutes * 60_000L
            inactivityJob = scope.launch {
                while (true) {
                    val idleMs = SystemClock.elapsedRealtime() - lastActivityTime
                    if (idleMs >= timeoutMs) break
                    delay(timeoutMs - idleMs)
                }
                // Runs outside this job, since dropping the session cancels the watchdog.
                scope.launch { drop(SecureAccessDropReason.Inactivity) }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        val current = _state.value
        // Only a background drop resumes by itself on return to the foreground; other drop reasons
        // wait for reconnect.
        if (current is SecureAccessDropped && current.reason == SecureAccessDropReason.Background) {
            scope.launch {
                establish(false)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Drops only when a policy is known, the session is Established, and the policy both
        // requires secure access and asks to drop on background.
        val policy = _policy.value ?: return
        if (_state.value != Established) return
        if (policy.requiresSecureAccess && policy.dropOnBackground) {
            scope.launch {
                drop(SecureAccessDropReason.Background)
            }
        }
    }
}
