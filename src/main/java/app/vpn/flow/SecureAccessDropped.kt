/*
 * A SecureAccessEvent reporting that secure access dropped, along with its reason.
 */
package app.vpn.flow

import com.alsario.phone.core.wireguard.SecureAccessDropReason

data class SecureAccessDropped(val reason: SecureAccessDropReason) : SecureAccessEvent
