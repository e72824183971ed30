/*
 * Routes an activity result to the component that asked for it, chosen by caseId: 0 answers the
 * WireGuard VPN permission prompt, 1 answers the OpenVPN one, and any other id reports how the
 * update installer finished. Each launcher gets its own instance, so caseId must match the
 * launcher it was registered with.
 */
package com.alsario.phone.presentation

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.alsario.phone.R
import com.alsario.phone.core.vpn.OpenVpnController
import kotlinx.coroutines.flow.update

/** Result callbacks for the activity's launchers. */
class MainActivityResultHandler(
    val activity: MainActivity,
    val caseId: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (caseId) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) activity.wireguardController.onVpnPermissionGranted()
                else activity.wireguardController.onVpnPermissionDenied()
            }
            1 -> {
                val c = activity.vpnController
                val granted = result.resultCode == Activity.RESULT_OK
                // This cast throws ClassCastException if vpnController is not an
                // OpenVpnController.
                val controller = c as OpenVpnController
                // The request is cleared first, and the deferred is taken out with
                // getAndSet(null), so a second result cannot complete it twice.
                controller.permissionRequest.value = null
                // Completes the coroutine that is waiting for the user's answer
                controller.pendingPermission.getAndSet(null)?.complete(granted)
            }
            else -> {
                val manager = activity.updateManager
                manager.stateFlow.update {
                    if (result.resultCode == Activity.RESULT_OK) it.copy(error = null)
                    else it.copy(error = manager.context.getString(R.string.update_install_cancelled))
                }
            }
        }
    }
}
