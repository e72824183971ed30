/*
 * Acts as a no-argument callback that reads the selected audio track from a MutableState and
 * passes it to the captured setter. Both variant branches do the same read and call, so the result
 * does not depend on $variant.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaybackState implements Function0<Unit> {
    public final int $variant;
    public final Function1 $setAudioTrack;
    /**
     * The state is read on each invocation, not when the callback is built, so the setter gets the
     * value held at that moment. The cast means the state must hold a String or null; any other
     * type throws ClassCastException.
     */
    public final MutableState $selectedAudioTrack$delegate;

    public PlaybackState(Function1 setAudioTrack, MutableState selectedAudioTrack, int variant) {
        this.$variant = variant;
        this.$setAudioTrack = setAudioTrack;
        this.$selectedAudioTrack$delegate = selectedAudioTrack;
    }

    @Override
    public final Unit invoke() {
        switch (this.$variant) {
            case 0: {
                String value = (String) this.$selectedAudioTrack$delegate.getValue();
                this.$setAudioTrack.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                String value = (String) this.$selectedAudioTrack$delegate.getValue();
                this.$setAudioTrack.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
