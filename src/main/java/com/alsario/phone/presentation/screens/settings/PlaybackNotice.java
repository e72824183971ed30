/*
 * Serves as a confirm callback for PIN entry. When invoked, it reads the current PIN input and the
 * remembered PIN from two MutableState holders and passes both, in that order, to the captured
 * two-argument callback.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaybackNotice implements Function0 {
    public final Function2 $onPairSet;
    public final MutableState $pinInput$delegate;
    public final MutableState $rememberedPin$delegate;

    public PlaybackNotice(Function2 onPairSet, MutableState pinInput, MutableState rememberedPin) {
        this.$onPairSet = onPairSet;
        this.$pinInput$delegate = pinInput;
        this.$rememberedPin$delegate = rememberedPin;
    }

    @Override
    public final Object invoke() {
        // Both values are read at invocation time and cast to String, so a non-String value throws
        // ClassCastException. The callback takes them by position, so swapping the two reads would
        // swap its arguments.
        String pinInput = (String) this.$pinInput$delegate.getValue();
        String rememberedPin = (String) this.$rememberedPin$delegate.getValue();
        this.$onPairSet.invoke(pinInput, rememberedPin);
        return Unit.INSTANCE;
    }
}
