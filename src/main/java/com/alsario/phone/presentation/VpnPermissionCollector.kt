/*
 * Collects flows that drive VPN permission prompts and opens the system consent screen through the
 * activity's launchers. kase 0 handles WireGuard and ignores the emitted value; any other kase
 * treats each value as an OpenVPN prepare intent.
 */
package com.alsario.phone.presentation

import android.content.Intent
import android.net.VpnService
import com.alsario.phone.core.vpn.OpenVpnController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class VpnPermissionCollector(
    val scope: CoroutineScope,
    val activity: MainActivity,
    val kase: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kase) {
            0 -> { // asks for VPN permission; it is already granted when prepare returns no intent
                val prepared = runCatching { VpnService.prepare(activity) }
                val needsPrompt = prepared.getOrNull()
                if (prepared.isFailure) {
                    activity.wireguardController.onVpnPermissionDenied()
                } else if (needsPrompt == null) {
                    activity.wireguardController.onVpnPermissionGranted()
                } else {
                    // A launch that throws is reported as a denial, because no result callback
                    // will arrive for it.
                    val ok = runCatching { activity.hookLauncher.launch(needsPrompt) }.isSuccess
                    if (!ok) activity.wireguardController.onVpnPermissionDenied()
                }
            }
            else -> { // forwards new VPN prepare intents to the activity launcher
                // A null value launches nothing. A failed launch clears the request and completes
                // the waiting deferred with false, the same way a denied result does in the result
                // handler.
                val intent = value as Intent?
                if (intent != null) {
                    val ok = runCatching { activity.rootLauncher.launch(intent) }.isSuccess
                    if (!ok) {
                        val controller = activity.vpnController as OpenVpnController
                        controller.permissionRequest.value = null
                        controller.pendingPermission.getAndSet(null)?.complete(false)
                    }
                }
            }
        }
    }
}
