/*
 * Undoes a composition side effect when the effect leaves the composition, and variant picks the
 * cleanup. Variant 0 closes the stored ScopedCloseable and then unbinds the ProcessCameraProvider
 * held in the MutableState, if there is one. Other variants remove the stored observer from the owner's
 * lifecycle. The three-argument constructor always selects variant 0 and stores the closeable and
 * the state.
 */
package com.alsario.phone.presentation.screens.devicelink;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.mlkit.vision.common.internal.MobileVisionBase;
import kotlin.ResultKt;
import app.lifecycle.resource.ScopedCloseable;

public final class DeviceLinkDisposable implements DisposableEffectResult {
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public DeviceLinkDisposable(LifecycleOwner owner, LifecycleEventObserver observer, int variant) {
        this.variant = variant;
        this.primary = owner;
        this.secondary = observer;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                ((MobileVisionBase) ((ScopedCloseable) this.primary)).close();
                try {
                    ProcessCameraProvider cameraProvider = (ProcessCameraProvider) ((MutableState) this.secondary).getValue();
                    if (cameraProvider != null) {
                        cameraProvider.unbindAll();
                    }
                    break;
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                    break;
                }
            case 1:
                ((LifecycleOwner) this.primary).getLifecycle().removeObserver((LifecycleObserver) this.secondary);
                break;
            default:
                ((LifecycleOwner) this.primary).getLifecycle().removeObserver((LifecycleObserver) this.secondary);
                break;
        }
    }

    public DeviceLinkDisposable(ScopedCloseable scopedCloseable, DisposableEffectScope disposableEffectScope, MutableState mutableState) {
        this.variant = 0;
        this.primary = scopedCloseable;
        this.secondary = mutableState;
    }
}
