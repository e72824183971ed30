/*
 * Drives an externally installed VPN app through a bound remote service and mirrors its progress
 * into a status flow. Construction binds the service. connect then waits for a service instance
 * and asks it for intents that need user approval. It registers a status callback once and starts
 * a profile built from the given config. Approval intents are published through
 * permissionRequests, and each one suspends connect until its deferred is completed. A pending
 * disconnect request is checked after each suspension point, so a cancelled connect ends in
 * DisconnectedStatus instead of starting the tunnel.
 */
package com.alsario.phone.core.vpn

import android.content.Context
import android.content.Intent
import com.alsario.phone.R
import de.blinkt.openvpn.api.IOpenVPNAPIService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import app.vpn.ConnectingStatus
import app.vpn.DisconnectedStatus
import app.vpn.EngineStatus
import app.vpn.MissingEngineStatus
import app.vpn.VpnController
import app.vpn.VpnError
import vpn.VpnServiceConnection
import java.util.concurrent.atomic.AtomicReference

class OpenVpnController(
    val context: Context,
) : VpnController {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val state = MutableStateFlow<EngineStatus>(DisconnectedStatus)
    override val status: StateFlow<EngineStatus> = state.asStateFlow()

    /**
     * Holds the latest intent that needs user approval, or null before any request. In this class
     * only awaitPermission writes it.
     */
    val permissionRequest = MutableStateFlow<Intent?>(null)
    val permissionRequests: StateFlow<Intent?> = permissionRequest.asStateFlow()
    /**
     * At most one approval wait is live at a time. A newer request resolves the older deferred as
     * denied.
     */
    val pendingPermission = AtomicReference<CompletableDeferred<Boolean>?>(null)

    @Volatile
    var statusCallbackRegistered = false

    @Volatile
    var serviceBound = false

    @Volatile
    var disconnectRequested = false

    /** The job of the current connect's wait for the service; a disconnect cancels it. */
    @Volatile
    var connectJob: Job = Job()

    val service = MutableStateFlow<IOpenVPNAPIService?>(null)
    val statusCallback = StatusCallback(this)
    val serviceConnection = VpnServiceConnection(this)

    init {
        bindVpnService()
    }

    /**
     * Suspends until the stored deferred is completed with the user's answer. Because getAndSet
     * swaps in the new deferred first, an earlier unanswered wait returns false, and only the
     * latest request can succeed.
     */
    suspend fun awaitPermission(intent: Intent): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        pendingPermission.getAndSet(deferred)?.complete(false)
        permissionRequest.value = intent
        return deferred.await()
    }

    /**
     * Each failing step writes MissingEngineStatus or a VpnError and returns instead of throwing.
     * After a successful startVPN, this method leaves the state at ConnectingStatus.
     */
    override suspend fun connect(vpnConfig: String, username: String?, password: String?) {
        if (!isVpnAppInstalled()) {
            state.value = MissingEngineStatus
            return
        }
        // Clears a leftover request from an earlier attempt so it cannot cancel this one.
        disconnectRequested = false
        state.value = ConnectingStatus
        if (service.value == null) {
            bindVpnService()
        }
        // Suspends until the service flow holds a non-null instance. After 10,000 ms it yields
        // null, and the attempt ends with the service-unavailable error. The wait runs under
        // connectJob, so a disconnect while no service is bound cuts it short; it then yields
        // null too, and the disconnect check ends the attempt as DisconnectedStatus.
        connectJob = Job()
        val connectedService = runCatching {
            withContext(connectJob) { withTimeoutOrNull(10_000L) { service.first { it != null } } }
        }.getOrNull()
        if (consumeDisconnectRequest()) return
        if (connectedService == null) {
            state.value = VpnError(context.getString(R.string.vpn_error_service_unavailable))
            return
        }

        // A non-null intent means the user must approve this package before continuing. Null means
        // no approval is needed.
        val permissionIntent = runCatching { connectedService.prepare(context.packageName) }
            .onFailure { Timber.w(it, "Failed to prepare VPN API") }
            .getOrElse {
                state.value = VpnError(context.getString(R.string.vpn_error_service_unavailable))
                return
            }
        if (permissionIntent != null && !awaitPermission(permissionIntent)) {
            state.value = VpnError(context.getString(R.string.vpn_error_permission_denied))
            return
        }
        if (consumeDisconnectRequest()) return

        // A second approval step for the system VPN service, handled the same way as the first.
        val serviceIntent = runCatching { connectedService.prepareVPNService() }
            .onFailure { Timber.w(it, "Failed to prepare VPN service") }
            .getOrElse {
                state.value = VpnError(context.getString(R.string.vpn_error_service_unavailable))
                return
            }
        if (serviceIntent != null && !awaitPermission(serviceIntent)) {
            state.value = VpnError(context.getString(R.string.vpn_error_permission_denied))
            return
        }
        if (consumeDisconnectRequest()) return

        // The flag stops repeated connects from registering the callback twice. It stays false on
        // failure, so the next connect tries again.
        if (!statusCallbackRegistered) {
            runCatching { connectedService.registerStatusCallback(statusCallback) }
                .onSuccess { statusCallbackRegistered = true }
                .onFailure { Timber.w(it, "Failed to register VPN status callback") }
        }

        // With a username, the credentials are embedded as an inline <auth-user-pass> block
        val profile = if (username != null) {
            // Drops existing auth-user-pass directives before appending the inline block. For
            // example, "client\nauth-user-pass\nremote x" with username "u" and a null password
            // becomes "client\nremote x\n<auth-user-pass>\nu\n\n</auth-user-pass>\n".
            val filteredConfig = vpnConfig.lineSequence()
                .filterNot { it.trim().startsWith("auth-user-pass") }
                .joinToString("\n")
            "$filteredConfig\n<auth-user-pass>\n$username\n${password ?: ""}\n</auth-user-pass>\n"
        } else {
            vpnConfig
        }
        // The exception message is used as the error text when present; otherwise the generic
        // start-failed string is used.
        runCatching { connectedService.startVPN(profile) }
            .onFailure { throwable ->
                Timber.w(throwable, "Failed to start VPN")
                state.value = VpnError(
                    throwable.message ?: context.getString(R.string.vpn_error_start_failed)
                )
            }
    }

    /**
     * When a disconnect was requested, this resets the flag, sets DisconnectedStatus and returns
     * true. Callers then return at once.
     */
    fun consumeDisconnectRequest(): Boolean {
        if (!disconnectRequested) return false
        disconnectRequested = false
        state.value = DisconnectedStatus
        return true
    }

    /**
     * Does nothing while already bound. A false result from bindService is reported as
     * MissingEngineStatus, the same as an absent app.
     */
    fun bindVpnService() {
        if (!isVpnAppInstalled()) {
            state.value = MissingEngineStatus
            return
        }
        if (serviceBound) return
        val intent = Intent(IOpenVPNAPIService::class.java.name).apply {
            `package` = "de.blinkt.openvpn"
        }
        serviceBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        if (!serviceBound) {
            state.value = MissingEngineStatus
        }
    }

    /**
     * The bound flag is cleared before unbinding, so a failing unbind still lets bindVpnService
     * run again. Dropping the service and the callback flag makes the next connect rebind and
     * re-register.
     */
    fun unbindVpnService() {
        if (!serviceBound) return
        serviceBound = false
        runCatching { context.unbindService(serviceConnection) }
            .onFailure { Timber.w(it, "Failed to unbind the VPN service") }
        service.value = null
        statusCallbackRegistered = false
    }

    /**
     * getPackageInfo throws when the package is absent, so a successful call means the app is
     * installed.
     */
    fun isVpnAppInstalled(): Boolean = runCatching {
        context.packageManager.getPackageInfo("de.blinkt.openvpn", 0)
    }.isSuccess
}
