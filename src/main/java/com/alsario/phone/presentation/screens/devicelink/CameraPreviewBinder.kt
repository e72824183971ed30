/*
 * Builds a camera preview and a QR-analysis use case, then binds both to the lifecycle owner
 * through the camera provider. The provider is stored in the shared MutableState before any use
 * case is built. Frames go to QrCodeAnalyzer on an executor taken from the context, and the
 * preview draws into the view's surface provider.
 */
package com.alsario.phone.presentation.screens.devicelink

import B.G_2
import D.J_2
import D.M_2
import D.b0_2
import D.c0_2
import android.content.Context
import android.os.Trace
import androidx.compose.runtime.MutableState
import java.util.concurrent.Executor

private suspend fun bindCamera(
    context: Context,
    lifecycleOwner: androidx.lifecycle.u_2,
    cameraProvider: MutableState<Q.e_2?>,
    previewView: R.h,
    hasCameraPermission: Boolean,
    barcodeScanner: x5.a_2,
    onScannerAvailable: (Any?) -> Unit,
) {
    val provider = androidx.camera.lifecycle.b_2.a(context).get()
    cameraProvider.value = provider
    provider.e()

    val previewBuilder = B.D_2(1)
    val previewConfig = c0_2(b0_2.a(previewBuilder.y))
    M_2.x(previewConfig)
    val preview = androidx.camera.core.c_2(previewConfig)
    preview.p = androidx.camera.core.c_2.w
    preview.C(previewView.surfaceProvider)

    val analysisBuilder = B.D_2(0)
    analysisBuilder.y.p(J_2.y, 0)
    val analysisConfig = J_2(b0_2.a(analysisBuilder.y))
    M_2.x(analysisConfig)
    val imageAnalysis = G_2(analysisConfig)

    val executor: Executor = p0.f_2.d(context)
    val analyzer = QrCodeAnalyzer(hasCameraPermission, barcodeScanner, onScannerAvailable)
    // Attach the analyzer and its executor to the analysis use case
    synchronized(imageAnalysis.p) {
        // Both locks are held while the analyzer and executor are written, so they are always
        // replaced as a pair.
        val analyzerHolder = imageAnalysis.o
        val wrappedAnalyzer = B.A_2(analyzer, 0)
        synchronized(analyzerHolder.l0) {
            analyzerHolder.x = wrappedAnalyzer
            analyzerHolder.a0 = executor
        }
        // m() runs only on the first attach, while q is still null; q is set afterwards, so later
        // calls skip it.
        if (imageAnalysis.q == null) {
            imageAnalysis.m()
        }
        imageAnalysis.q = analyzer
    }

    val cameraSelector = B.r_2.c
    val useCases = arrayOf<androidx.camera.core.f_2>(preview, imageAnalysis)
    // The finally block closes the trace section even when either exception below is thrown.
    Trace.beginSection(R3.t_2.c("CX:bindToLifecycle"))
    try {
        var cameraOperatingMode = 0
        val cameraX = provider.d
        // If provider.d is null, the mode stays 0 and binding goes ahead; if it exists but its f
        // is null, binding stops with IllegalStateException.
        if (cameraX != null) {
            val cameraFactory = cameraX.f ?: throw IllegalStateException("CameraX not initialized yet.")
            cameraOperatingMode = cameraFactory.b.a
        }
        // Mode 2 means concurrent camera mode
        if (cameraOperatingMode == 2) {
            throw UnsupportedOperationException(
                "bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first",
            )
        }
        Q.e_2.b(provider, 1)
        provider.c(lifecycleOwner, cameraSelector, emptyList(), *useCases)
    } finally {
        Trace.endSection()
    }
}
