/*
 * Captures every argument of ChannelListsScreenKt.ListRow: the list, its expanded and selected
 * states, and the close, move and remove callbacks. With these stored, the row can be called again
 * later with only a Composer.
 */
package com.alsario.phone.presentation.screens.channellists;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.domain.model.UserChannelList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChannelListItemContent implements Function2 {
    public final int changed;
    public final boolean expanded;
    public final UserChannelList list;
    public final Function0 onClose;
    public final Function1 onMove;
    public final Function0 onRemove;
    public final boolean selected;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public ChannelListItemContent(UserChannelList userChannelList, boolean z, boolean z2, Function0 function0, Function1 function1, Function0 function02, int i) {
        this.list = userChannelList;
        this.expanded = z;
        this.selected = z2;
        this.onClose = function0;
        this.onMove = function1;
        this.onRemove = function02;
        this.changed = i;
    }

    /**
     * The passed flag i is ignored. ListRow receives the stored changed bits with bit 0 or-ed in,
     * which makes the repeated call run instead of skipping; changed = 4 becomes 5.
     */
    public final void invoke(Composer composer, int i) {
        ChannelListsScreenKt.ListRow(this.list, this.expanded, this.selected, this.onClose, this.onMove, this.onRemove, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }
}
