/*
 * Forwards a captured FavoriteItem to the one-argument callback onItemAction when invoked with no
 * arguments. This lets a click handler that takes no argument act on a specific item.
 */
package com.alsario.phone.presentation.screens.library;

import com.alsario.phone.domain.model.FavoriteItem;

public final class FavoriteItemClickLambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final FavoriteItem item;
    public final kotlin.jvm.functions.Function1 onItemAction;

    public FavoriteItemClickLambda(kotlin.jvm.functions.Function1 onItemAction, FavoriteItem item, int variant) {
        this.variant = variant;
        this.onItemAction = onItemAction;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches make the identical call, so variant 0 and any other value behave the same.
        switch (this.variant) {
            case 0:
                this.onItemAction.invoke(this.item);
                return kotlin.Unit.INSTANCE;
            default:
                this.onItemAction.invoke(this.item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
