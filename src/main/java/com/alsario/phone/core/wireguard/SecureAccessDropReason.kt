/*
 * Why SecureAccessCoordinator dropped an established session; carried by SecureAccessDropped.
 */
package com.alsario.phone.core.wireguard

/** The cause of a secure-access drop. */
enum class SecureAccessDropReason {
    /** The app went to the background under a drop-on-background policy. */
    Background,

    /** No user activity for the policy's inactivity time. */
    Inactivity,
}
