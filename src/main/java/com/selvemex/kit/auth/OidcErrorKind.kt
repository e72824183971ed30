/*
 * The kinds of OIDC sign-in failure that the callback parser (OidcCallbackActivity) tells apart
 * and the login screen turns into its own localized message.
 */
package com.selvemex.kit.auth

/** Why an OIDC sign-in came back without a code. */
enum class OidcErrorKind {
    /** The provider account is not linked to an account of the app (no or ambiguous account). */
    NOT_LINKED,

    /** The account exists but may not sign in (blocked, expired, unverified, wrong domain or role). */
    NOT_ALLOWED,

    /** The provider is off or failed. */
    PROVIDER_UNAVAILABLE,

    /** Any other or unknown failure. */
    GENERIC,
}
