/*
 * Asks for the camera permission during bootstrapping, but only if it has not been granted yet.
 */
package com.alsario.phone.presentation.screens.devicelink

import androidx.compose.runtime.MutableState

private suspend fun requestCameraPermissionIfNeeded(
    isBootstrapping: Boolean,
    cameraPermissionLauncher: e.e_2<String>,
    hasCameraPermission: MutableState<Boolean>,
) {
    if (isBootstrapping) {
        if (!hasCameraPermission.value) {
            // If the launcher behind the wrapper is still null, this throws instead of skipping
            // the request.
            val launcher =
                cameraPermissionLauncher.a.a
                    ?: throw IllegalStateException("Launcher has not been initialized")
            launcher.a("android.permission.CAMERA")
        }
    }
}
