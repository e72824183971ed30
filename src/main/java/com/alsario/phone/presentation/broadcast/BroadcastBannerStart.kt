/*
 * Starts broadcast polling for the android_phone platform; only the first call per view model
 * starts it.
 */
package com.alsario.phone.presentation.broadcast

internal fun BroadcastViewModel.startBroadcastBanner() {
    start("android_phone")
}
