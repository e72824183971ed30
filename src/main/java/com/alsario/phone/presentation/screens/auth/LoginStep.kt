/*
 * The steps of the login flow that LoginViewModel moves through and the login screen renders.
 */
package com.alsario.phone.presentation.screens.auth

/** Where the login flow stands. */
enum class LoginStep {
    /** The username and password form. */
    CREDENTIALS,

    /** Signed in; the device status is being checked (or the check failed and may be retried). */
    CHECKING_DEVICE,

    /** The account has room: this device may be named and registered. */
    DEVICE_REGISTRATION,

    /** The account is at its device limit: an existing device must be replaced. */
    DEVICE_LIMIT,

    /** Signed in with a registered device; the screen leaves the login flow. */
    COMPLETE,
}
