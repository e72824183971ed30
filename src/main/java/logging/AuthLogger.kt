/*
 * Shared hand-over point of the sign-in flow outside any one screen: the OIDC result that
 * OidcCallbackActivity parses from the redirect, until the login screen consumes it, and auth
 * messages that any component publishes for the login screen to show as its error.
 */
package logging

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import oidc.OidcCallback

object AuthLogger {
    /** The latest OIDC redirect result not yet handled by the login screen, or null. */
    val oidcResult = MutableStateFlow<OidcCallback?>(null)

    /** Auth messages for the login screen; LoginViewModel shows each one as its error. */
    val events = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /**
     * Marks [expected] as handled by replacing it with [update] (null consumes it), unless a newer
     * result has arrived meanwhile. Returns whether the replacement happened.
     */
    fun log(expected: OidcCallback?, update: OidcCallback?): Boolean =
        oidcResult.compareAndSet(expected, update)
}
