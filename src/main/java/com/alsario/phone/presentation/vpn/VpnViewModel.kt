/*
 * Drives the VPN screen by merging the server policy, saved settings, the OpenVPN connection
 * state, the WireGuard tunnel state and the secure-access policy into one VpnUiState. Four
 * coroutines started in init each collect one source and patch only their own fields through
 * update, so they never overwrite each other's values. Picking a server decides which credentials
 * the form shows. connect downloads that server's config, saves manual credentials and hands the
 * text to the controller. disconnect and the WireGuard toggle act on the controllers directly, and
 * the collected state flows report the outcome back into the UI state.
 */
package com.alsario.phone.presentation.vpn

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.core.vpn.OpenVpnController
import com.alsario.phone.core.vpn.VpnPolicyManager
import com.alsario.phone.core.wireguard.SecureAccessCoordinator
import com.alsario.phone.core.wireguard.WireguardController
import com.alsario.phone.data.local.datastore.VpnSettingsDataStore
import com.alsario.phone.domain.model.VpnServer
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import data.remote.api.ApiService
import timber.log.Timber
import app.vpn.flow.ConnectedTunnelState
import app.vpn.flow.DisconnectedTunnelState
import app.vpn.DisconnectedStatus
import app.vpn.VpnController
import app.vpn.VpnCredentials

@HiltViewModel
class VpnViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val dataStore: VpnSettingsDataStore,
    private val vpnController: VpnController,
    private val policyManager: VpnPolicyManager,
    private val api: ApiService,
    private val wireguardController: WireguardController,
    private val secureAccessCoordinator: SecureAccessCoordinator
) : ViewModel() {

    /**
     * Starts fully off and disconnected with editable empty credentials until the first policy
     * emission fills in servers and selection.
     */
    private val _uiState = MutableStateFlow(
        VpnUiState(
            enabled = false,
            mandatory = false,
            servers = emptyList(),
            selectedServer = null,
            username = "",
            password = "",
            credentialsEditable = true,
            connectionState = DisconnectedStatus,
            isDownloading = false,
            errorMessage = null,
            wireguardEnabled = false,
            wireguardState = DisconnectedTunnelState,
            wireguardManagedByServer = false
        )
    )
    val uiState: StateFlow<VpnUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels the block still running for an older policy, so a slow
            // settings read never applies stale servers after a newer policy arrives.
            policyManager.policyFlow.collectLatest { policy ->
                val settings = dataStore.settings.first()
                val selected = settings.selectedServerId
                // With a saved id "b" and servers a and b, b is chosen. A saved id "z" that is not
                // in the list, or no saved id, falls back to defaultServer, which may be null.
                val selectedServer = when {
                    selected != null -> policy.servers.firstOrNull { it.id == selected } ?: policy.defaultServer
                    else -> policy.defaultServer
                }
                _uiState.update {
                    it.copy(
                        enabled = policy.enabled,
                        mandatory = policy.mandatory,
                        servers = policy.servers,
                        selectedServer = selectedServer,
                        wireguardEnabled = policy.wireguardEnabled
                    )
                }
                // With no resolved server the username and password fields keep whatever they held
                // before.
                selectedServer?.let {
                    applyResolvedCredentials(it, settings.username, settings.password)
                }
            }
        }
        viewModelScope.launch {
            vpnController.status.collectLatest { state ->
                _uiState.update { it.copy(connectionState = state) }
            }
        }
        viewModelScope.launch {
            wireguardController.state.collectLatest { state ->
                _uiState.update { it.copy(wireguardState = state) }
            }
        }
        viewModelScope.launch {
            // A null policy, or one whose requiresSecureAccess is not true, leaves WireGuard under
            // user control.
            secureAccessCoordinator.policyFlow.collectLatest { policy ->
                _uiState.update {
                    it.copy(
                        wireguardManagedByServer = policy?.requiresSecureAccess == true
                    )
                }
            }
        }
        // Triggers a policy refresh whose result reaches the UI only through the policyFlow
        // collector above.
        policyManager.refreshPolicyAsync()
    }

    fun selectServer(serverId: String) {
        // Ids not in the current server list are ignored, so selection only moves within the
        // policy's servers.
        val server = _uiState.value.servers.firstOrNull { it.id == serverId } ?: return
        // The selection shows immediately, and persistence and credential resolution follow in the
        // coroutine.
        _uiState.update { it.copy(selectedServer = server) }
        viewModelScope.launch {
            // The id is saved before settings are read back, and the credentials come from the
            // stored username and password.
            dataStore.setSelectedServerId(serverId)
            val settings = dataStore.settings.first()
            applyResolvedCredentials(server, settings.username, settings.password)
        }
    }

    private fun applyResolvedCredentials(
        server: VpnServer,
        savedUsername: String,
        savedPassword: String
    ) {
        // credentialMode is matched ignoring case. "login" gives blank editable fields, and
        // "manual" gives the saved values, editable. Any other value gives null, non-editable
        // credentials, which orEmpty below shows as empty strings.
        val credentials = when {
            server.credentialMode.equals("login", true) -> VpnCredentials(username = "", password = "", editable = true)
            server.credentialMode.equals("manual", true) -> VpnCredentials(
                username = savedUsername,
                password = savedPassword,
                editable = true
            )
            else -> VpnCredentials(username = null, password = null, editable = false)
        }
        _uiState.update {
            it.copy(
                username = credentials.username.orEmpty(),
                password = credentials.password.orEmpty(),
                credentialsEditable = credentials.editable
            )
        }
    }

    /**
     * These setters only change state, and nothing is persisted until a successful connect on a
     * manual server.
     */
    fun setUsername(value: String) {
        _uiState.update { it.copy(username = value) }
    }

    fun setPassword(value: String) {
        _uiState.update { it.copy(password = value) }
    }

    fun connect() {
        val server = _uiState.value.selectedServer ?: return
        val username = _uiState.value.username
        val password = _uiState.value.password
        val credentialsEditable = _uiState.value.credentialsEditable

        // Only a blank username blocks an editable form, and an empty password is allowed.
        // Non-editable servers skip the check.
        if (_uiState.value.credentialsEditable && username.isBlank()) {
            _uiState.update { it.copy(errorMessage = context.getString(R.string.vpn_error_credentials_required)) }
            return
        }

        viewModelScope.launch {
            // Clears the previous error and flags the download, and the flag is reset after either
            // outcome.
            _uiState.update { it.copy(isDownloading = true, errorMessage = null) }
            // A network failure, a null body rejected by requireNotNull, or a read error all end
            // up in the failure branch.
            val configResult = runCatching {
                val response = api.downloadFile(server.downloadUrl)
                val body = requireNotNull(response.body()) { "Config VPN vacia" }
                body.string()
            }
            configResult.onFailure { error ->
                Timber.w(error, "VPN connect failed")
                _uiState.update {
                    it.copy(errorMessage = NetworkErrorFormatter.toUserMessage(context, error))
                }
            }.onSuccess { ovpnText ->
                if (server.credentialMode.equals("manual", true)) {
                    // Only manual servers persist credentials, using the values captured before
                    // the download. The username is trimmed and the password is stored as typed.
                    dataStore.storeSecret("vpn_saved_username", dataStore.usernameKey, username.trim())
                    dataStore.storeSecret("vpn_saved_password", dataStore.passwordKey, password)
                }
                // credentialsEditable is the value captured before the download. Non-editable servers
                // pass null credentials, while login and manual servers pass what the form held.
                val effectiveUsername = if (credentialsEditable) username else null
                val effectivePassword = if (credentialsEditable) password else null
                vpnController.connect(ovpnText, effectiveUsername, effectivePassword)
            }
            _uiState.update { it.copy(isDownloading = false) }
        }
    }

    fun disconnect() {
        // The disconnect is marked as user-requested before any teardown, and the path then
        // depends on whether a service is bound.
        val controller = vpnController as OpenVpnController
        controller.disconnectRequested = true
        val service = controller.service.value
        // With no bound service, any pending connect job is cancelled and the state is forced to
        // disconnected.
        if (service == null) {
            controller.connectJob.cancel()
            controller.state.value = DisconnectedStatus
        } else {
            // The callback is unregistered before disconnecting, and the flag is cleared only when
            // unregistering succeeds. Each service call is wrapped in runCatching, so a failure is
            // only logged and unbindVpnService and the state reset still run.
            if (controller.statusCallbackRegistered) {
                runCatching { service.unregisterStatusCallback(controller.statusCallback) }
                    .onSuccess { controller.statusCallbackRegistered = false }
                    .onFailure { Timber.w(it, "Failed to unregister VPN status callback") }
            }
            runCatching { service.disconnect() }
                .onFailure { Timber.w(it, "Failed to disconnect VPN") }
            controller.unbindVpnService()
            controller.state.value = DisconnectedStatus
        }
    }

    fun toggleWireGuard() {
        // Server-managed WireGuard ignores the toggle. A connected tunnel is disconnected, and any
        // other state, including transitional ones, requests a connect.
        if (_uiState.value.wireguardManagedByServer) return
        if (_uiState.value.wireguardState is ConnectedTunnelState) {
            wireguardController.disconnect()
        } else {
            wireguardController.connect()
        }
    }
}
