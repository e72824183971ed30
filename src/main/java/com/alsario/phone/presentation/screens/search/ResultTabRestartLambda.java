/*
 * Restart body for SearchResults. It captures the result, the selected tab, the query text, the
 * two click callbacks and the change flags. When Compose restarts that scope, it calls
 * SearchResults again with exactly those values and the new Composer. changedObject is never read;
 * the stored $$changed is reused.
 */
package com.alsario.phone.presentation.screens.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.domain.model.UnifiedSearchResult;

public final class ResultTabRestartLambda implements kotlin.jvm.functions.Function2 {
    // Selects the lambda body; every variant currently recomposes the results.
    public final int variant;
    public final UnifiedSearchResult $result;
    public final UnifiedSearchTab $tab;
    public final String $query;
    /**
     * Both callbacks are passed through untouched; this class never invokes them itself.
     */
    public final kotlin.jvm.functions.Function1 $onResultClick;
    public final kotlin.jvm.functions.Function1 $onSecondaryAction;
    public final int $$changed;

    public ResultTabRestartLambda(UnifiedSearchResult $result, UnifiedSearchTab $tab, String $query, kotlin.jvm.functions.Function1 $onResultClick, kotlin.jvm.functions.Function1 $onSecondaryAction, int $$changed, int variant) {
        super();
        this.variant = variant;
        this.$result = $result;
        this.$tab = $tab;
        this.$query = $query;
        this.$onResultClick = $onResultClick;
        this.$onSecondaryAction = $onSecondaryAction;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    // Adding 0x1 to the saved flags before updateChangedFlags makes the restarted
                    // call count as forced rather than skippable.
                    UnifiedSearchScreenKt.SearchResults(this.$result, this.$tab, this.$query, this.$onResultClick, this.$onSecondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 0x1));
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    UnifiedSearchScreenKt.SearchResults(this.$result, this.$tab, this.$query, this.$onResultClick, this.$onSecondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 0x1));
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
