/*
 * The tunnel handle that WireguardController hands to the WireGuard GoBackend: the tunnel's name,
 * and the state the backend last reported for it.
 */
package vpn

import com.wireguard.android.backend.Tunnel
import timber.log.Timber

/** The app's single WireGuard tunnel, as the backend sees it. */
class VpnUiState : Tunnel {

    /** The state the backend last reported, DOWN until the tunnel first comes up. */
    @Volatile
    var state: Tunnel.State = Tunnel.State.DOWN
        private set

    /** The tunnel's name, used by the backend for the VPN session. */
    override fun getName(): String = "wg0"

    /** Records each state change the backend reports, including a revoke by the system. */
    override fun onStateChange(newState: Tunnel.State) {
        Timber.d("WireGuard tunnel %s is now %s", getName(), newState)
        state = newState
    }
}
