/*
 * When Compose restarts the filters row's scope, calls SearchFiltersRow again with the captured UI
 * state, view model and change flags. The Composer comes from invoke's first argument. The second
 * argument is never read, because the $$changed saved at construction is used instead.
 */
package com.alsario.phone.presentation.screens.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SearchStateRestartLambda implements kotlin.jvm.functions.Function2 {
    // Selects the lambda body; every variant currently recomposes the filters row.
    public final int variant;
    public final UnifiedSearchUiState $state;
    public final UnifiedSearchViewModel $viewModel;
    public final int $$changed;

    public SearchStateRestartLambda(UnifiedSearchUiState $state, UnifiedSearchViewModel $viewModel, int $$changed, int variant) {
        super();
        this.variant = variant;
        this.$state = $state;
        this.$viewModel = $viewModel;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        Composer composer = (Composer) composerObject;
        switch (variant) {
            case 0:
                {
                    // Setting the low bit of the saved flags before updateChangedFlags marks the
                    // rerun as a forced recomposition, while the other bits keep the stability
                    // information recorded for the captured arguments.
                    UnifiedSearchScreenKt.SearchFiltersRow(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 0x1));
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    UnifiedSearchScreenKt.SearchFiltersRow(this.$state, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 0x1));
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
