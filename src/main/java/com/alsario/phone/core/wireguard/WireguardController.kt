/*
 * Drives one WireGuard tunnel through a guarded sequence and publishes progress as a TunnelState
 * flow. connect, connectAndAwait, onVpnPermissionGranted, beginSecureSession and shutdown all run
 * their work under one Mutex, so a key generation, provisioning, bring-up or teardown never
 * overlaps another. A connect generates a fresh key, provisions, splices the key into the returned
 * config and parses it, then either brings the tunnel up or parks the config until the UI reports
 * consent. Once up, a session job on the IO scope opens a secure session and heartbeats it.
 * Teardown unwinds these steps in reverse and resets every shared field.
 */
package com.alsario.phone.core.wireguard

import android.content.Context
import android.net.VpnService
import android.os.SystemClock
import com.alsario.phone.data.remote.dto.SecureSessionDto
import com.alsario.phone.data.remote.dto.SecureSessionTokenDto
import com.alsario.phone.data.remote.dto.WireGuardProvisionRequestDto
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.crypto.Key
import com.wireguard.crypto.KeyPair
import java.io.ByteArrayInputStream
import java.security.SecureRandom
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import data.remote.api.ApiService
import timber.log.Timber
import app.vpn.flow.ConnectedTunnelState
import app.vpn.flow.ConnectingTunnelState
import app.vpn.flow.DisconnectedTunnelState
import app.vpn.flow.ErrorTunnelState
import app.vpn.flow.TunnelState
import vpn.VpnUiState

/**
 * Brings a WireGuard tunnel up and holds a secure media session over it.
 *
 * The flow is: provision a peer carrying the generated public key (the backend returns the client
 * config), inject the local private key (which never leaves the device), then bring the tunnel UP.
 * Once it is up the controller opens a secure session and heartbeats it; tearing the tunnel down
 * ends the session and revokes the peer.
 *
 * Provisioning and backend failures surface as [WireGuardFailure]. If VPN consent is already
 * granted it connects immediately; otherwise it emits a one-shot [connectFlow] event.
 */
class WireguardController(
    private val context: Context,
    private val api: ApiService,
) {

    /** Lifecycle scope for provision, heartbeat and revoke work. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Serializes whole tunnel sequences so two connects can't provision twice. */
    private val mutex = Mutex()

    /** Parsed config (carrying the device private key), held until the tunnel is up for a post-consent connect. */
    @Volatile
    private var pendingPrivateConfig: Config? = null

    /** Session token + heartbeat lifecycle job for the active secure session. */
    @Volatile
    private var activeSessionToken: String? = null
    /**
     * Not volatile. startSecureSession replaces it and teardown clears it. bringUp and
     * beginSecureSession check isActive so that a second heartbeat job is not started.
     */
    private var sessionJob: Job? = null

    /** Requested session lease, or null when none was given. */
    @Volatile
    private var requestedSessionLeaseMs: Long? = null

    /** Lease supplied by the playback source. */
    @Volatile
    private var sourceSessionLeaseMs: Long? = null

    /**
     * The only writable state holder. Every step sets it directly, and state is the read-only
     * view that awaitReady observes.
     */
    private val _state = MutableStateFlow<TunnelState>(DisconnectedTunnelState)
    val state: StateFlow<TunnelState> = _state.asStateFlow()

    /** The single tunnel handle this controller drives. */
    private val tunnel = VpnUiState()
    /**
     * Lazy, so the GoBackend is only created on the first bring-up or teardown, not when the
     * controller is built.
     */
    private val backend: GoBackend by lazy { GoBackend(context) }

    /** One-shot events asking the UI to obtain VPN consent. */
    private val _connectChannel = Channel<Unit>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to a single collector. BUFFERED lets trySend succeed even
     * when no collector is active yet.
     */
    val connectFlow: Flow<Unit> = _connectChannel.receiveAsFlow()

    /** One-shot events for the UI. */
    private val _eventChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * CONFLATED keeps only the latest unread event, so repeated sends collapse into one.
     */
    val eventFlow: Flow<Unit> = _eventChannel.receiveAsFlow()

    /** Waits until the tunnel is connected; on timeout returns the current state. */
    suspend fun awaitReady(timeoutMs: Long): TunnelState {
        // If the state is already Connected, first returns at once. On timeout the caller gets
        // whatever is current, such as Connecting or an Error carrying the failure.
        return withTimeoutOrNull(timeoutMs) { state.first { it is ConnectedTunnelState } } ?: _state.value
    }

    /**
     * Records the requested leases and opens a secure session unless one is already active.
     * Returns whether a session is active afterwards.
     */
    suspend fun beginSecureSession(
        requestedLeaseMs: Long?,
        sourceLeaseMs: Long?,
    ): Boolean = mutex.withLock {
        // Zero or negative requested leases become null, so they cannot win the lease choice in
        // startSecureSession.
        requestedSessionLeaseMs = requestedLeaseMs?.takeIf { it > 0L }
        // A negative source lease is clamped to 0 rather than dropped. Since it stays non-null, a
        // source lease of 0 still takes precedence over any requested lease.
        sourceSessionLeaseMs = sourceLeaseMs?.coerceAtLeast(0L)
        // A session is reused only when a token exists and its heartbeat job is still running. A
        // token left behind by a finished job causes a new open.
        if (activeSessionToken != null && sessionJob?.isActive == true) {
            return@withLock true
        }
        // A token left by a finished job names a session still open on the backend, so it is
        // ended before a new one replaces it.
        activeSessionToken?.let { token ->
            runCatching { api.endSecureSession(SecureSessionTokenDto(token)) }
                .onFailure { error -> Timber.w(error, "Failed to end the secure session") }
        }
        activeSessionToken = null
        // This runs while holding the mutex, so retries here (up to about 12 s of delays) block
        // connect and shutdown meanwhile.
        val session = openSecureSession(4) ?: return@withLock false
        activeSessionToken = session.sessionToken
        startSecureSession(session)
        true
    }

    /** Brings the tunnel UP with [config] and opens the secure session over it. */
    private fun bringUp(config: Config) {
        // Always called with the mutex held, either from connectLocked or from
        // onVpnPermissionGranted.
        _state.value = ConnectingTunnelState
        runCatching { backend.setState(tunnel, Tunnel.State.UP, config) }.onFailure { error ->
            Timber.e(error, "Failed to bring the WireGuard tunnel up")
            // On failure pendingPrivateConfig is left in place, so a later onVpnPermissionGranted
            // can retry with the same config without provisioning again.
            _state.value = ErrorTunnelState(WireGuardFailure.TunnelFailed)
        }.onSuccess {
            // Cleared only after success, so the parsed config holding the private key is not kept
            // once the tunnel uses it.
            pendingPrivateConfig = null
            _state.value = ConnectedTunnelState
            // Start the secure session once the tunnel is up, unless one is already running.
            if (sessionJob?.isActive != true) {
                // Passing null makes the new job open its own session, with up to four attempts,
                // off the mutex.
                startSecureSession(null)
            }
        }
    }

    /** Replaces the heartbeat job with one driving [initialSession], or a newly opened session when null. */
    private fun startSecureSession(initialSession: SecureSessionDto?) {
        // cancel does not wait for the old job, so it may still be finishing while the new one
        // starts.
        sessionJob?.cancel()
        sessionJob = scope.launch {
            val session = initialSession ?: openSecureSession(4) ?: return@launch
            val token = session.sessionToken
            activeSessionToken = token
            // The source lease wins over the requested one, and integer division truncates. For
            // example, a source lease of 1500 ms and a requested lease of 60000 ms give 1 second,
            // while 999 ms gives 0.
            val leaseSeconds = (sourceSessionLeaseMs ?: requestedSessionLeaseMs ?: 0L) / 1000L
            // Each successful heartbeat returns true and restarts the call with a fresh deadline.
            // If the lease is 0 the first call returns false at once, and the job ends right after
            // opening the session.
            while (awaitManagedHeartbeat(api, token, null, leaseSeconds)) {
                // Keep heartbeating while the backend accepts the session.
            }
        }
    }

    /** Provisions the peer and connects. Concurrency-safe. */
    fun connect() { scope.launch { mutex.withLock { connectLocked() } } }

    /** Connects unless already connected, then waits up to [timeoutMs] for the tunnel to be ready. */
    suspend fun connectAndAwait(timeoutMs: Long): TunnelState {
        mutex.withLock {
            when (_state.value) {
                is ConnectedTunnelState -> Unit
                else -> connectLocked()
            }
        }
        return awaitReady(timeoutMs)
    }

    /**
     * The caller must hold the mutex. Every early return leaves the state as ErrorTunnelState.
     */
    private suspend fun connectLocked() {
        _state.value = ConnectingTunnelState

        // Local key, provisioned so its public half is the only thing the backend ever sees.
        val key = generateRandomKey()
        val keyPair = KeyPair(key)

        // A thrown call, a failed cast or a null body all end in ProvisionFailed.
        // activeSessionToken is sent as-is and may be null.
        val body = runCatching {
            val clientPublicKey = keyPair.publicKey.toBase64()
            api.provisionWireGuard(WireGuardProvisionRequestDto(clientPublicKey, activeSessionToken)).body()
                ?: throw IllegalArgumentException("Empty provisioning response")
        }.getOrElse { error ->
            Timber.w(error, "WireGuard provisioning failed")
            _state.value = ErrorTunnelState(WireGuardFailure.ProvisionFailed)
            return
        }

        // A parse error, or the require in injectPrivateKey when the config has no [Interface]
        // section, both surface as ConfigRejected.
        val config = runCatching {
            val clientPrivateKey = keyPair.privateKey.toBase64()
            val withKey = injectPrivateKey(body.clientConfig, clientPrivateKey)
            ByteArrayInputStream(withKey.toByteArray(Charsets.UTF_8)).use { Config.parse(it) }
        }.getOrElse { error ->
            Timber.w(error, "WireGuard config rejected")
            _state.value = ErrorTunnelState(WireGuardFailure.ConfigRejected)
            return
        }

        // Hold the full config for a possible post-consent connect.
        pendingPrivateConfig = config

        // VpnService.prepare returns null once consent is granted and an Intent otherwise. A
        // thrown exception is also turned into null here, which takes the bring-up path.
        val consentIntent = runCatching { VpnService.prepare(context) }.getOrNull()
        if (consentIntent == null) {
            bringUp(config)
        } else {
            // trySend does not suspend on the buffered channel. The state stays Connecting until
            // the UI calls onVpnPermissionGranted or onVpnPermissionDenied.
            _connectChannel.trySend(Unit)
            // Wait for the UI to report the consent outcome.
        }
    }

    /**
     * Fire-and-forget: the caller does not wait for the teardown to finish.
     */
    fun disconnect() { scope.launch { shutdown() } }

    /** Reports that the user declined VPN consent. */
    fun onVpnPermissionDenied() {
        Timber.w("VPN consent denied; the WireGuard tunnel cannot be established")
        // Does not take the mutex and leaves pendingPrivateConfig set. A later grant would still
        // bring up that parked config.
        _state.value = ErrorTunnelState(WireGuardFailure.ConsentDenied)
    }

    /** Reports that the OS VPN consent dialog was accepted. */
    fun onVpnPermissionGranted() {
        scope.launch {
            mutex.withLock {
                val config = pendingPrivateConfig
                // A parked config is reused without provisioning again. With none parked, a full
                // connect runs with a new key.
                if (config != null) bringUp(config) else connectLocked()
            }
        }
    }

    /**
     * Opens a secure media session, retrying with a growing delay up to [maxAttempts] times.
     * A 401 or 403 ends the attempts and marks the tunnel as failed.
     */
    private suspend fun openSecureSession(maxAttempts: Int): SecureSessionDto? {
        var attempt = 0
        while (true) {
            // Network errors become a null response. Cancellation is rethrown so that
            // cancelAndJoin during teardown can stop the retry loop.
            val response = runCatching { api.startSecureSession() }.getOrElse { error ->
                if (error is CancellationException) throw error
                null
            }
            // Success needs both a 2xx status and a non-null body. A 200 with an empty body is
            // retried like any other failure.
            val session = response?.takeIf { it.isSuccessful }?.body()
            if (session != null) return session
            val status = response?.code()
            // Treated as final. The tunnel state is set to an error even though the tunnel itself
            // may be up.
            if (status == 401 || status == 403) {
                Timber.w("Secure media session rejected (HTTP %s)", status)
                _state.value = ErrorTunnelState(WireGuardFailure.TunnelFailed)
                return null
            }
            attempt++
            if (attempt >= maxAttempts) return null
            Timber.w("Could not open a secure media session (HTTP %s); retrying", status)
            // With maxAttempts 4 the waits are 2000, 4000 and 6000 ms, and the fourth failure
            // returns null. The 30-second cap is only reached from the fifteenth attempt on.
            delay((attempt * 2000L).coerceAtMost(30_000L))
        }
    }

    /** Tears the tunnel down while holding [mutex]. */
    suspend fun shutdown() {
        mutex.withLock { teardownLocked() }
    }

    /** Ends the secure session, brings the tunnel down and revokes the peer. Caller holds [mutex]. */
    private suspend fun teardownLocked() {
        // Joining before the token is cleared below ensures the job cannot set activeSessionToken
        // again after teardown has reset it.
        sessionJob?.cancelAndJoin()
        sessionJob = null
        // Each remote step has its own runCatching, so a failed end-session call still lets the
        // tunnel go down and the peer be revoked.
        activeSessionToken?.let { token ->
            runCatching { api.endSecureSession(SecureSessionTokenDto(token)) }
                .onFailure { error -> Timber.w(error, "Failed to end the secure session") }
        }
        activeSessionToken = null
        // This runs even when the tunnel never came up. Any failure is logged and does not stop
        // teardown.
        runCatching { backend.setState(tunnel, Tunnel.State.DOWN, null) }
            .onFailure { error -> Timber.w(error, "Failed to bring the WireGuard tunnel down") }
        runCatching { api.revokeWireGuard() }
            .onFailure { error -> Timber.w(error, "Failed to revoke the WireGuard peer") }
        pendingPrivateConfig = null
        // The leases are reset so the next beginSecureSession starts from what it is given, not
        // from old values.
        requestedSessionLeaseMs = null
        sourceSessionLeaseMs = null
        // Disconnected is set last, after all the remote calls have been attempted.
        _state.value = DisconnectedTunnelState
    }

    companion object {
        /** Delay before each heartbeat. */
        private const val MAX_HEARTBEAT_INTERVAL_MS = 5_000L

        /**
         * Heartbeats [sessionId] until one heartbeat succeeds (true), the backend rejects the session
         * (false) or [leaseSeconds] pass without success (false).
         */
        private suspend fun awaitManagedHeartbeat(
            api: ApiService,
            sessionId: String,
            rejectedStatus: Int?,
            leaseSeconds: Long,
        ): Boolean {
            // The only call site passes null, so this check never ends the call early there.
            if (isRejectedStatus(rejectedStatus)) return false
            // For example, leaseSeconds 30 sets the deadline 30000 ms ahead. The loop then checks
            // at 0, 5, …, 25 s and makes about six heartbeat attempts.
            val deadline = 1000L * leaseSeconds + SystemClock.elapsedRealtime()
            while (SystemClock.elapsedRealtime() < deadline) {
                // The delay comes first, so the first heartbeat is sent 5 s after the call starts.
                delay(MAX_HEARTBEAT_INTERVAL_MS)
                val response = runCatching { api.sendSecureSessionHeartbeat(SecureSessionTokenDto(sessionId)) }
                    .getOrElse { error ->
                        if (error is CancellationException) throw error
                        null
                    }
                if (response != null && response.isSuccessful) return true
                // Only a status from isRejectedStatus gives up early. Other errors, such as a 500
                // or a thrown exception, keep retrying until the deadline.
                if (isRejectedStatus(response?.code())) return false
            }
            return false
        }

        /**
         * A null status, meaning no response, never counts as rejected.
         */
        private fun isRejectedStatus(status: Int?): Boolean =
            status == 401 || status == 403 || status == 404 || status == 409 || status == 410

        /**
         * Generates a random X25519 private key and clamps it: clear the bottom 3 bits, clear the
         * top bit, set bit 254.
         */
        private fun generateRandomKey(): Key {
            val raw = ByteArray(32)
            SecureRandom().nextBytes(raw)
            // For example, 0xFF becomes 0xF8 and 0x07 becomes 0x00, so the first byte is always a
            // multiple of 8.
            raw[0] = (raw[0].toInt() and 0xf8).toByte()
            // For example, 0xFF becomes 0x7F and 0x00 becomes 0x40, so the top byte always falls
            // between 0x40 and 0x7F.
            raw[31] = ((raw[31].toInt() and 0x7f) or 0x40).toByte()
            return Key.fromBytes(raw)
        }

        /**
         * Splices the locally-generated private key into the server-provided client config.
         * Any existing `PrivateKey` lines (ignoring trailing comments) are stripped first so only one
         * key line can ever parse.
         */
        private fun injectPrivateKey(clientConfig: String, privateKeyBase64: String): String {
            // A line such as "# PrivateKey = x" reduces to an empty string and is kept, while
            // "PrivateKey = x # old" reduces to "PrivateKey = x" and is removed.
            val scrubbed = clientConfig.lines().filterNot { line ->
                val code = line.trim().substringBefore('#').trim()
                code.startsWith("PrivateKey", ignoreCase = true)
            }
            // Only the first [Interface] header is used, matched ignoring case and surrounding
            // whitespace.
            val ifaceIndex = scrubbed.indexOfFirst { it.trim().equals("[Interface]", ignoreCase = true) }
            require(ifaceIndex >= 0) { "Client config has no [Interface] section" }
            // The new key line goes directly below that header. Joining on "\n" puts back a
            // trailing newline that lines() had split off as an empty last element.
            return scrubbed.toMutableList().apply { add(ifaceIndex + 1, "PrivateKey = $privateKeyBase64") }.joinToString("\n")
        }
    }
}
