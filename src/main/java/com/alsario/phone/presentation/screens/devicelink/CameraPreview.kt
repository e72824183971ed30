/*
 * The camera half of the Link TV screen: a CameraX preview filling its box, bound by bindCamera
 * with an ML Kit QR scanner, and QrCodeAnalyzer, which hands each camera frame to the scanner
 * while scanning is on. The raw value of the first QR code found goes to the screen's callback;
 * leaving the composition closes the scanner and unbinds the camera.
 */
package com.alsario.phone.presentation.screens.devicelink

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import timber.log.Timber

/**
 * Shows the back camera and reports QR codes to [onQrDetected] while [isScanning] holds. A camera
 * that cannot be opened leaves the box empty; the manual entry stays available beside it.
 */
@Composable
fun CameraPreview(
    isScanning: Boolean,
    onQrDetected: (String) -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val onDetected = rememberUpdatedState(onQrDetected)
    val cameraProvider = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    val previewView = remember { PreviewView(context) }
    val scanner = remember {
        BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())
    }
    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
    // Rebound when scanning starts or stops, so the analyzer always knows whether to look.
    LaunchedEffect(isScanning) {
        runCatching {
            bindCamera(context, lifecycleOwner, cameraProvider, previewView, isScanning, scanner) { barcodes ->
                SelectingCallback({ value -> onDetected.value(value as String) }, 0).invoke(barcodes)
            }
        }.onFailure { Timber.w(it, "Camera unavailable") }
    }
    DisposableEffect(scanner) {
        onDispose {
            scanner.close()
            runCatching { cameraProvider.value?.unbindAll() }
        }
    }
}

/**
 * Hands camera frames to [scanner] while [active] holds and reports each non-empty list of
 * barcodes found to [onBarcodes]; every frame is closed once the scanner is done with it.
 */
class QrCodeAnalyzer(
    private val active: Boolean,
    private val scanner: BarcodeScanner,
    private val onBarcodes: (Any?) -> Unit,
) : ImageAnalysis.Analyzer {
    @androidx.annotation.OptIn(androidx.camera.core.ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy) {
        val mediaImage = image.image
        if (!active || mediaImage == null) {
            image.close()
            return
        }
        scanner.process(InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { barcodes -> if (barcodes.isNotEmpty()) onBarcodes(barcodes) }
            .addOnCompleteListener { image.close() }
    }
}
