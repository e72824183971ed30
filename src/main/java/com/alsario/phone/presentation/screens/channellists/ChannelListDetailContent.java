/*
 * Calls ChannelListsScreenKt.ListDetail again with the detail and both callbacks captured at
 * construction. Because of this, ListDetail can be re-invoked later with nothing but a fresh
 * Composer.
 */
package com.alsario.phone.presentation.screens.channellists;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.domain.model.UserChannelListDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChannelListDetailContent implements Function2 {
    // Both modes recompose the same list detail
    public final int mode;
    public final int changed;
    public final UserChannelListDetail detail;
    public final Function2 onAction;
    public final Function1 onSelect;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ChannelListDetailContent(UserChannelListDetail userChannelListDetail, Function1 function1, Function2 function2, int i, int i2) {
        this.mode = i2;
        this.detail = userChannelListDetail;
        this.onSelect = function1;
        this.onAction = function2;
        this.changed = i;
    }

    /**
     * The incoming flag i is ignored. The captured flags with bit 0 set go through
     * updateChangedFlags, so the repeated ListDetail runs rather than skips; for example, changed
     * = 6 becomes 7.
     */
    public final void invoke(Composer composer, int i) {
        if (this.mode == 0) {
            ChannelListsScreenKt.ListDetail(this.detail, this.onSelect, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        } else {
            ChannelListsScreenKt.ListDetail(this.detail, this.onSelect, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        }
    }
}
