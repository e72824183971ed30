/*
 * Suspending body that only calls refresh on the policy manager.
 */
package com.alsario.phone.core.vpn

internal suspend fun VpnPolicyManager.refreshPolicyAsyncBody() {
    refresh()
}
