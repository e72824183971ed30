/*
 * Undoes a composition side effect when the effect leaves the composition, and variant picks the
 * cleanup. Variant 0 closes the stored ScopedCloseable and then releases the PreviewHandle held in
 * the MutableState, if there is one. Other variants remove the stored observer from the owner's
 * lifecycle. The three-argument constructor always selects variant 0 and stores the closeable and
 * the state.
 */
package com.alsario.phone.presentation.screens.devicelink;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import closeables.ScopedCloseableImpl;
import preview.PreviewHandle;
import app.lifecycle.resource.ScopedCloseable;

public final class DeviceLinkDisposable implements DisposableEffectResult {
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public DeviceLinkDisposable(LifecycleOwner owner, androidx.lifecycle.s_2 observer, int variant) {
        this.variant = variant;
        this.primary = owner;
        this.secondary = observer;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0:
                ((ScopedCloseableImpl) ((ScopedCloseable) this.primary)).close();
                try {
                    PreviewHandle previewHandle = (PreviewHandle) ((MutableState) this.secondary).getValue();
                    if (previewHandle != null) {
                        previewHandle.release();
                    }
                    break;
                } catch (Throwable error) {
                    kotlin.b_2.a(error);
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
