/*
 * The binding to the OpenVPN app's remote API service: publishes the bound service into the
 * controller's service flow when the connection comes up, and clears it when the service goes
 * away, so the next connect waits for a fresh binding and registers its status callback again.
 */
package vpn

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.alsario.phone.core.vpn.OpenVpnController
import de.blinkt.openvpn.api.IOpenVPNAPIService

/** Service connection that [controller] binds the OpenVPN API service with. */
class VpnServiceConnection(
    private val controller: OpenVpnController,
) : ServiceConnection {

    /** Hands the bound service to the controller; connect waits on this value. */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        controller.service.value = IOpenVPNAPIService.Stub.asInterface(binder)
    }

    /** The OpenVPN app's process died: the service and its registered callback are gone. */
    override fun onServiceDisconnected(name: ComponentName?) {
        controller.service.value = null
        controller.statusCallbackRegistered = false
    }
}
