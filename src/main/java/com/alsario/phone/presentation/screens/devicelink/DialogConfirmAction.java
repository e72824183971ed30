/*
 * Action that, when invoked, reads the current text from valueState and nameState and passes both
 * to onConfirm. Variant 1 turns a blank name into null first: a name of "  " reaches onConfirm as
 * null, while "Living room" passes unchanged. Variant 0 and the default pass the name exactly as
 * stored.
 */
package com.alsario.phone.presentation.screens.devicelink;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class DialogConfirmAction implements Function0 {
    public final int variant;
    public final Function2 onConfirm;
    public final MutableState<String> valueState;
    public final MutableState<String> nameState;

    public DialogConfirmAction(Function2 composeFunction2, MutableState mutableState, MutableState mutableState2, int variant) {
        this.variant = variant;
        this.onConfirm = composeFunction2;
        this.valueState = mutableState;
        this.nameState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Both states are read at invoke time rather than at construction, so the latest
                // values are sent.
                String value = this.valueState.getValue();
                String name = this.nameState.getValue();
                this.onConfirm.invoke(value, name);
                return Unit.INSTANCE;
            }
            case 1: {
                String value = this.valueState.getValue();
                String name = this.nameState.getValue();
                String optionalName = name;
                if (StringsKt.isBlank(name)) {
                    optionalName = null;
                }
                this.onConfirm.invoke(value, optionalName);
                return Unit.INSTANCE;
            }
            default: {
                String value = this.valueState.getValue();
                String name = this.nameState.getValue();
                this.onConfirm.invoke(value, name);
                return Unit.INSTANCE;
            }
        }
    }
}
