/*
 * Invokes the captured one-argument handler with data from the captured ContentItem, and $classId
 * decides what is sent. Selectors 2 and 3 send only item.getId(); 0, 1, 4 to 8 and any other value
 * send the whole item. A handler must accept the type its selector sends: one built with selector
 * 2 receives an id, not the item.
 */
package com.alsario.phone.presentation.components;

import kotlin.Unit;

import com.alsario.phone.domain.model.ContentItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContentItemAction implements Function0 {
    // Selects which lambda body invoke runs.
    public final int $classId;
    public final ContentItem $item;
    public final Function1 $onClick;

    public ContentItemAction(Function1 function1, ContentItem contentItem, int i) {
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
                // getId() is read when invoke runs, not when the action is built.
                this.$onClick.invoke(this.$item.getId());
                return Unit.INSTANCE;
            case 3:
                this.$onClick.invoke(this.$item.getId());
                return Unit.INSTANCE;
            case 4:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
            case 5:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
            case 6:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
            case 7:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
            case 8:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
            default:
                this.$onClick.invoke(this.$item);
                return Unit.INSTANCE;
        }
    }
}
