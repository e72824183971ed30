/*
 * Binds a KidsViewModel to one no-argument action. Variants 0 and 1 both close the open group, and
 * every other variant loads more of it; each invoke calls the view model once and returns Unit.
 */
package com.alsario.phone.presentation.screens.kids;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KidsGroupAction implements Function0 {

    public final KidsViewModel viewModel;
    public final int variant;

    public KidsGroupAction(KidsViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return switch (this.variant) {
            case 0 -> {
                this.viewModel.closeGroup();
                yield Unit.INSTANCE;
            }
            case 1 -> {
                this.viewModel.closeGroup();
                yield Unit.INSTANCE;
            }
            default -> {
                this.viewModel.loadMoreGroup();
                yield Unit.INSTANCE;
            }
        };
    }
}
