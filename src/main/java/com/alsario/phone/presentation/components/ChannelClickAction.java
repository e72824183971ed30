/*
 * Passes the captured ContentItem to the captured one-argument click handler and returns Unit. All
 * four $classId branches make the identical call, so the selector has no effect. Each invoke
 * triggers the handler exactly once with the same item.
 */
package com.alsario.phone.presentation.components;

import kotlin.Unit;

import com.alsario.phone.domain.model.ContentItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelClickAction implements Function0 {
    // Selects which lambda body invoke runs.
    public final int $classId;
    public final ContentItem $item;
    public final Function1 $onClick;

    public ChannelClickAction(Function1 function1, ContentItem contentItem, int i) {
        this.$classId = i;
        this.$onClick = function1;
        this.$item = contentItem;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
            case 1:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
            case 2:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
            default:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
        }
    }
}
