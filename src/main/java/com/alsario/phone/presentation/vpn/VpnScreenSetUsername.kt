/*
 * Exposes VpnViewModel.setUsername as a (String) -> Unit. invoke casts the stored receiver, so a
 * receiver that is not a VpnViewModel throws ClassCastException.
 */
package com.alsario.phone.presentation.vpn

import kotlin.jvm.internal.FunctionReferenceImpl

private class VpnScreenSetUsername(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {
    override fun invoke(p1: String) {
        (this.receiver as VpnViewModel).setUsername(p1)
    }
}
