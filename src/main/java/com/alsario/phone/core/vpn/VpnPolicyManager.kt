/*
 * Keeps the server-provided VPN policy in a state flow, starting from a disabled, non-mandatory
 * policy with no servers. refresh fetches the UI config, maps each VPN entry to a VpnServer and
 * replaces the whole policy in one assignment. refreshPolicyAsync runs it on an IO scope, and
 * construction triggers it once. Any failure keeps the previous policy.
 */
package com.alsario.phone.core.vpn

import data.remote.api.ApiService
import com.alsario.phone.domain.model.VpnPolicy
import com.alsario.phone.domain.model.VpnServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class VpnPolicyManager(
    private val apiService: ApiService,
) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val policy = MutableStateFlow(VpnPolicy(false, false, emptyList()))
    val policyFlow: StateFlow<VpnPolicy> = policy.asStateFlow()

    init {
        refreshPolicyAsync()
    }

    suspend fun refresh() {
        runCatching {
            val response = apiService.getUiConfig()
            // runCatching is inline, so these returns exit refresh itself. An unsuccessful
            // response or a null body keeps the old policy and logs nothing.
            if (!response.isSuccessful) return
            val config = response.body() ?: return
            val servers = config.vpnConfigs.map {
                // A missing credential mode defaults to "config".
                VpnServer(
                    id = it.id,
                    name = it.name,
                    credentialMode = it.credentialMode ?: "config",
                    isDefault = it.isDefault,
                    downloadUrl = it.downloadUrl,
                )
            }
            // A missing enforcement value counts as optional. "mandatory" in any casing, for
            // example "MANDATORY", sets mandatory to true.
            policy.value = VpnPolicy(
                enabled = config.vpnEnabled,
                mandatory = (config.vpnEnforcement ?: "optional").equals("mandatory", ignoreCase = true),
                servers = servers,
                wireguardEnabled = config.wireguardEnabled,
            )
        }.onFailure { throwable ->
            Timber.w(throwable, "Failed to refresh VPN policy")
        }
    }

    fun refreshPolicyAsync() {
        scope.launch {
            refresh()
        }
    }
}
