/*
 * Draws the device-scan screen as a callable class inside a black, full-size box, reading its
 * inputs from the State holders it was given, so the screen recomposes when they change. Exactly
 * one of three views is shown: the camera preview with a hint and a manual-entry button, a loading
 * spinner, or a permission rationale. Detected QR codes and manual-entry taps go straight to the
 * view model. A dimmed linking overlay is then drawn over whichever view is showing.
 */
package com.alsario.phone.presentation.screens.devicelink

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

internal class ScanDeviceScreenContent(
    private val active: Boolean,
    private val viewModel: ScanDeviceViewModel,
    private val context: Context,
    private val cameraPermissionGranted: MutableState<Boolean>,
    private val uiState: State<ScanDeviceUiState>,
    private val cameraReady: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(Color.Black),
        ) {
            // Permission is checked before readiness, so once permission is granted the preview
            // shows even while cameraReady is still false.
            if (active && cameraPermissionGranted.value) {
                CameraPreview(
                    isScanning = uiState.value.isScanning,
                    onQrDetected = viewModel::onQrCodeScanned,
                )
                // The hint and the button share BottomCenter alignment; the hint's 96dp bottom
                // padding keeps it above the button, which sits 24dp from the edge.
                Text(
                    text = overridableStringResource(R.string.scan_device_hint),
                    color = Color.White,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 24.dp, end = 24.dp, bottom = 96.dp),
                )
                Button(
                    onClick = viewModel::openManualEntry,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 24.dp),
                ) {
                    Text(overridableStringResource(R.string.scan_device_manual_entry_button))
                }
            } else if (active && !cameraReady.value) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else {
                // This branch runs when the screen is inactive, or when it is active with
                // permission denied and cameraReady true; cameraActive lets the rationale tell
                // those cases apart.
                CameraPermissionRationale(
                    cameraActive = active,
                    openSettings = { context.openAppSettings() },
                    openManualEntry = viewModel::openManualEntry,
                )
            }
            // Dimmed overlay with a spinner while a device link is in progress
            if (uiState.value.isLinking) {
                // This overlay comes after the branch above, so it stacks on top of the preview,
                // spinner or rationale and covers their controls.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.6f)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = Color.White)
                }
            }
        }
    }
}
