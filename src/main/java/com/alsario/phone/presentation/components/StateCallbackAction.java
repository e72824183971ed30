/*
 * A click action that reads a MutableState and hands its value to a one-argument callback, with
 * kind choosing how. Most kinds pass the stored String unchanged, kind 3 passes a
 * ProfileEditorState, kind 4 may pass null, and kind 7 instead clears a Boolean flag and calls
 * back with null. The state is read at click time, so a caller can keep one instance while the
 * text changes, as ComposeContentLambda does with kind 2.
 */
package com.alsario.phone.presentation.components;

import androidx.compose.runtime.MutableState;

import com.alsario.phone.presentation.screens.profile.ProfileEditorState;

public final class StateCallbackAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final MutableState state;

    public StateCallbackAction(kotlin.jvm.functions.Function1 callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The cast requires the state to hold a String or null; any other value throws
                    // ClassCastException here.
                    String value = (String) state.getValue();
                    callback.invoke(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    String value = (String) state.getValue();
                    callback.invoke(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    String value = (String) state.getValue();
                    callback.invoke(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    // Passes the whole editor state object as a single argument.
                    ProfileEditorState value = (ProfileEditorState) state.getValue();
                    callback.invoke(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    String value = (String) state.getValue();
                    // A blank entry is reported as no value.
                    String result = kotlin.text.StringsKt.isBlank(value) ? null : value;
                    callback.invoke(result);
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    String value = (String) state.getValue();
                    callback.invoke(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    String value = (String) state.getValue();
                    callback.invoke(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    // The flag is set to false before the callback runs, so the callback already
                    // sees the state cleared.
                    state.setValue(Boolean.FALSE);
                    callback.invoke(null);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    String value = (String) state.getValue();
                    callback.invoke(value);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
