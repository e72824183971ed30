/*
 * Builds a camera preview and a QR-analysis use case, then binds both to the lifecycle owner
 * through the camera provider. The provider is stored in the shared MutableState before any use
 * case is built. Frames go to QrCodeAnalyzer on an executor taken from the context, and the
 * preview draws into the view's surface provider.
 */
package com.alsario.phone.presentation.screens.devicelink

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import java.util.concurrent.Executor

internal suspend fun bindCamera(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cameraProvider: MutableState<ProcessCameraProvider?>,
    previewView: PreviewView,
    hasCameraPermission: Boolean,
    barcodeScanner: BarcodeScanner,
    onScannerAvailable: (Any?) -> Unit,
) {
    val provider = ProcessCameraProvider.getInstance(context).get()
    cameraProvider.value = provider
    provider.unbindAll()

    val preview = Preview.Builder().build()
    preview.setSurfaceProvider(previewView.surfaceProvider)

    val imageAnalysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()

    val executor: Executor = ContextCompat.getMainExecutor(context)
    val analyzer = QrCodeAnalyzer(hasCameraPermission, barcodeScanner, onScannerAvailable)
    // Attach the analyzer and its executor to the analysis use case
    imageAnalysis.setAnalyzer(executor, analyzer)

    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    val useCases = arrayOf<UseCase>(preview, imageAnalysis)
    // bindToLifecycle throws UnsupportedOperationException in concurrent camera mode and
    // IllegalStateException while CameraX is not initialized yet.
    provider.bindToLifecycle(lifecycleOwner, cameraSelector, *useCases)
}
