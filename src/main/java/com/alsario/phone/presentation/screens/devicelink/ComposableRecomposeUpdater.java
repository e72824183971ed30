/*
 * Re-invokes one of three composables with captured arguments when the runtime asks for
 * recomposition, and variant picks which one. 0 calls ScanDeviceComposables.CameraPreview, 1 calls
 * LiveTVScreenKt.EmptyChannelsView, and any other number calls ConditionalContent.render. Each
 * call receives the stored flag, the stored payload cast to that composable's parameter type, the
 * current composer and the captured changed bits.
 */
package com.alsario.phone.presentation.screens.devicelink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.alsario.phone.presentation.screens.livetv.LiveTVScreenKt;

import components.ConditionalContent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposableRecomposeUpdater implements Function2 {
    public final boolean $flag;
    /**
     * The runtime type must match the variant: Function1 for 0, Modifier for 1 and ComposableLambda
     * for anything else.
     */
    public final Object $payload;
    public final int variant;
    public final int $changed;

    public ComposableRecomposeUpdater(int changed, boolean flag, int variant, Object payload) {
        this.variant = variant;
        this.$flag = flag;
        this.$payload = payload;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int variant = this.variant;
        Composer composer = (Composer) composerValue;
        switch (variant) {
            case 0:
                ((Integer) changedValue).intValue();
                // The captured bits are ORed with 1 and passed through updateChangedFlags before
                // reuse; for example, a captured $changed of 6 becomes 7.
                ScanDeviceComposables.CameraPreview(this.$flag, (Function1) this.$payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
            case 1:
                ((Integer) changedValue).getClass();
                LiveTVScreenKt.EmptyChannelsView(this.$flag, (Modifier) this.$payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
            default:
                ((Integer) changedValue).getClass();
                ConditionalContent.render(this.$flag, (ComposableLambda) this.$payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
