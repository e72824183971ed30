/*
 * Asks for the camera permission during bootstrapping, but only if it has not been granted yet.
 */
package com.alsario.phone.presentation.screens.devicelink

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

private suspend fun requestCameraPermissionIfNeeded(
    isBootstrapping: Boolean,
    cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    hasCameraPermission: MutableState<Boolean>,
) {
    if (isBootstrapping) {
        if (!hasCameraPermission.value) {
            // If the launcher behind the wrapper is still null, this throws instead of skipping
            // the request.
            // If the launcher behind the wrapper is still null, this throws instead of skipping
            // the request.
            cameraPermissionLauncher.launch("android.permission.CAMERA")
        }
    }
}
