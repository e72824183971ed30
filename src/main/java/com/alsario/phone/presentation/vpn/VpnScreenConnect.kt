/*
 * Exposes VpnViewModel.connect as a () -> Unit. invoke casts the stored receiver, so a receiver
 * that is not a VpnViewModel throws ClassCastException.
 */
package com.alsario.phone.presentation.vpn

import kotlin.jvm.internal.FunctionReferenceImpl

private class VpnScreenConnect(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        (this.receiver as VpnViewModel).connect()
    }
}
