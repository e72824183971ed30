/*
 * Draws one Tab per entry of the captured $tabs. A tab is shown as selected when it equals the tab
 * field of the UnifiedSearchUiState read from $state$1. Each tab gets a click handler remembered
 * per view model and tab, and a label built by TabLabel from that tab and the captured search
 * result.
 */
package com.alsario.phone.presentation.screens.search;

import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alsario.phone.domain.model.UnifiedSearchResult;
import com.alsario.phone.presentation.TwoArgLambdaGroup;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class SearchTabsLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.enums.EnumEntries $tabs;
    public final UnifiedSearchViewModel $viewModel;
    public final State $state$1;
    public final UnifiedSearchResult $result;

    public SearchTabsLambda(kotlin.enums.EnumEntries $tabs, UnifiedSearchViewModel $viewModel, State $state$1, UnifiedSearchResult $result) {
        super();
        this.$tabs = $tabs;
        this.$viewModel = $viewModel;
        this.$state$1 = $state$1;
        this.$result = $result;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer $composer = (Composer) composerObject;
        int $changed = ((Number) changedObject).intValue();
        if ((($changed & 0x3) != 2)||!$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-975313856, $changed, -1, "com.alsario.phone.presentation.screens.search.UnifiedSearchScreen.<anonymous>.<anonymous> (UnifiedSearchScreen.kt:147)");
            // The iteration order of $tabs sets the order in which the tabs are emitted.
            for (UnifiedSearchTab tab : (Iterable<UnifiedSearchTab>) $tabs) {
                // Reading $state$1 inside this body means that a change of the selected tab
                // recomposes this lambda. The comparison is by reference, using ==.
                final boolean selected = ((UnifiedSearchUiState) $state$1.getValue()).tab == tab;
                $composer.startReplaceGroup(497296445);
                UnifiedSearchViewModel viewModel = this.$viewModel;
                // The handler is rebuilt when the view model instance or the tab differs from the
                // last composition. The non-short-circuit | evaluates both checks, so both slots
                // are always updated.
                boolean invalid = $composer.changedInstance(viewModel) | $composer.changed(tab);
                Object onClick = $composer.rememberedValue();
                if (invalid || onClick == Composer.Companion.getEmpty()) {
                    onClick = new TwoArgLambdaGroup(viewModel, tab, 20);
                    $composer.updateRememberedValue(onClick);
                }
                kotlin.jvm.functions.Function0 onTabClick = (kotlin.jvm.functions.Function0) onClick;
                $composer.endReplaceGroup();
                // Selected tabs use ThemeColors.getCyanState() and unselected tabs use
                // ThemeColors.lightGray. The label lambda is remembered inside each iteration's
                // slot, and a new TabLabel is passed on every run of this body.
                TabKt.Tab_bogVsAg(selected, onTabClick, null, false, ThemeColors.getCyanState(), ThemeColors.lightGray, null, ComposableLambdaKt.rememberComposableLambda(-1169452519, true, new TabLabel(tab, $result), $composer, 54), $composer, 12779520, 76);
            }
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
