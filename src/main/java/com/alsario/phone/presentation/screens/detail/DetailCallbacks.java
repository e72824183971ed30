/*
 * Implements three no-argument actions selected by variant. Variants 0 and 1 first set the dialog
 * flag, then choose a route from the current state. Drama content with a known id goes to the
 * stream select callback. More than one available stream opens the view model's stream picker.
 * Otherwise, a known id goes straight to the picked callback, with false or true as its third
 * argument. The default variant selects a program on a channel and then clears two states.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.alsario.phone.domain.model.Channel;
import com.alsario.phone.domain.model.ContentDetails;
import com.alsario.phone.domain.model.EPGProgram;

public final class DetailCallbacks implements kotlin.jvm.functions.Function0 {
    // Selects which branch of invoke runs.
    public final int variant;
    public final kotlin.jvm.functions.Function2 $onStreamSelect;
    /**
     * This holds a DetailViewModel in variants 0 and 1 but a Channel in the default variant, so
     * how it is cast depends on the variant.
     */
    public final Object $viewModel;
    /**
     * This is a three-argument callback in variants 0 and 1 but an EPGProgram in the default
     * variant.
     */
    public final Object $onStreamPicked;
    public final MutableState $showDialog;
    /**
     * Each getValue call reads the current state afresh. The default variant casts this field to
     * MutableState, so it must be given one.
     */
    public final State $state;

    public DetailCallbacks(kotlin.jvm.functions.Function2 onStreamSelect, Object obj, Object obj2, MutableState mutableState, State state, int variant) {
        this.variant = variant;
        this.$onStreamSelect = onStreamSelect;
        this.$viewModel = obj;
        this.$onStreamPicked = obj2;
        this.$showDialog = mutableState;
        this.$state = state;
    }
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$showDialog.setValue(false);
                ContentDetails contentDetails = ((DetailUiState)this.$state.getValue()).getContentDetails();
                String id = contentDetails != null ? contentDetails.getId() : null;

                // A null id skips the drama route even for drama content. For example, drama
                // content with no details falls through to the stream count check.
                if (!((DetailUiState)this.$state.getValue()).isDramaContent() || id == null) {
                    // Two or more streams open the picker. With one stream or none, the code calls
                    // the picked callback directly when an id exists and does nothing otherwise.
                    if (((DetailUiState)this.$state.getValue()).getAvailableStreams().size() > 1) {
                        ((DetailViewModel)this.$viewModel).showStreamPicker();
                    } else {
                        // With one stream and id "x", the call is ("x", null, false); only this
                        // false distinguishes it from variant 1's call.
                        if (id != null) {
                            ((kotlin.jvm.functions.Function3)this.$onStreamPicked).invoke(id, null, false);
                            return kotlin.Unit.INSTANCE;
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                } else {
                    this.$onStreamSelect.invoke(id, null);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // This sets the dialog flag to true where variant 0 sets it to false; the routing
                // below is otherwise the same.
                this.$showDialog.setValue(true);
                ContentDetails contentDetails2 = ((DetailUiState)this.$state.getValue()).getContentDetails();
                String id2 = contentDetails2 != null ? contentDetails2.getId() : null;

                if (!((DetailUiState)this.$state.getValue()).isDramaContent() || id2 == null) {
                    if (((DetailUiState)this.$state.getValue()).getAvailableStreams().size() > 1) {
                        ((DetailViewModel)this.$viewModel).showStreamPicker();
                        return kotlin.Unit.INSTANCE;
                    }
                    // Here the picked callback receives true as its third argument.
                    if (id2 != null) {
                        ((kotlin.jvm.functions.Function3)this.$onStreamPicked).invoke(id2, null, true);
                        return kotlin.Unit.INSTANCE;
                    }
                } else {
                    this.$onStreamSelect.invoke(id2, null);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // The channel id and the program are passed to the callback first, and both states
                // are set to null only after it returns.
                String id3 = ((Channel)this.$viewModel).getId();
                this.$onStreamSelect.invoke(id3, (EPGProgram)this.$onStreamPicked);
                this.$showDialog.setValue(null);
                ((MutableState)this.$state).setValue(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
