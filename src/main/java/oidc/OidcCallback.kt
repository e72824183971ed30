/*
 * The outcome of an OIDC redirect back into the app (selvemex://oidc?...): either the one-time
 * code to exchange for a session or the provider's error. OidcCallbackActivity parses it and
 * hands it over through AuthLogger; LoginViewModel.handleOidcCallback acts on it.
 */
package oidc

import com.selvemex.kit.auth.OidcErrorKind

/** A parsed OIDC redirect: [OidcCode] or [OidcError]. */
sealed class OidcCallback

/** The redirect carried the one-time authorization [code]. */
data class OidcCode(val code: String) : OidcCallback()

/** The redirect carried the error parameter [error], classified as [kind]. */
data class OidcError(val error: String, val kind: OidcErrorKind) : OidcCallback()

/** The name the callback activity uses for the same result type. */
typealias OidcResult = OidcCallback
