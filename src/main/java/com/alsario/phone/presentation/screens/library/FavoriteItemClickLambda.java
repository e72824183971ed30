/*
 * Forwards a captured FavoriteItem to the one-argument callback onItemAction when invoked with no
 * arguments. This lets a click handler that takes no argument act on a specific item.
 */
package com.alsario.phone.presentation.screens.library;

import com.alsario.phone.domain.model.FavoriteItem;

public final class FavoriteItemClickLambda implements T6.a_2 {
    public final int variant;
    public final FavoriteItem item;
    public final T6.c_2 onItemAction;

    public FavoriteItemClickLambda(T6.c_2 onItemAction, FavoriteItem item, int variant) {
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
                return G6.q_2.a;
            default:
                this.onItemAction.invoke(this.item);
                return G6.q_2.a;
        }
    }
}
