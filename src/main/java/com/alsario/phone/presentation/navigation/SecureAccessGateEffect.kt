/*
 * Drives the gate view model from the signed-in flag and the current route.
 */
package com.alsario.phone.presentation.navigation

import com.alsario.phone.presentation.vpn.SecureAccessGateViewModel

// Signed in: keep the secure gate established; on a login route: report the sign-out.
internal suspend fun secureAccessGateEffect(
    signedIn: Boolean,
    vpnGate: SecureAccessGateViewModel,
    currentRoute: String?
) {
    // When signed out on any other route, including a null one, neither gate method is called.
    if (signedIn) vpnGate.ensureEstablished()
    else if (currentRoute == "login" || currentRoute == "code_login") vpnGate.onSignedOut()
}
