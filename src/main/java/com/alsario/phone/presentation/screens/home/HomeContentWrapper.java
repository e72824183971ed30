/*
 * Holds every HomeContent argument plus the two changed-flag words from the original call. When
 * invoked with a Composer, it rebuilds both flag words and forwards each field, in signature
 * order, to HomeScreenComponents.HomeContent. All fields are final, so a restarted call always
 * sees the values captured when the wrapper was built, never newer ones.
 */
package com.alsario.phone.presentation.screens.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

// Restart lambda that calls HomeContent again with the captured arguments on recomposition.
public final class HomeContentWrapper implements kotlin.jvm.functions.Function2 {

    public final HomeUiState homeUiState;
    public final kotlin.jvm.functions.Function1 onMediaClick;
    public final kotlin.jvm.functions.Function1 onSearchClick;
    public final kotlin.jvm.functions.Function1 onMoreClick;
    public final kotlin.jvm.functions.Function1 onWatchNow;
    public final kotlin.jvm.functions.Function0 onRemoveContinueWatching;
    public final kotlin.jvm.functions.Function0 onPageShow;
    public final int selectedIndex;
    public final int itemCount;
    public final String title;
    public final kotlin.jvm.functions.Function1 onItemSelected;
    public final kotlin.jvm.functions.Function0 onRetryFirstPage;
    public final kotlin.jvm.functions.Function1 onProfileClick;
    /**
     * First changed-flag word of the original call: per-argument state bits for the leading
     * parameters, with the force bit in its lowest position, which invoke sets.
     */
    public final int changed;
    /**
     * Second flag word, covering the parameters that do not fit in the first; it has no force bit,
     * so invoke passes it to updateChangedFlags without OR-ing 1.
     */
    public final int changed1;

    public HomeContentWrapper(
            HomeUiState homeUiState, kotlin.jvm.functions.Function1 onMediaClick, kotlin.jvm.functions.Function1 onSearchClick,
            kotlin.jvm.functions.Function1 onMoreClick, kotlin.jvm.functions.Function1 onWatchNow,
            kotlin.jvm.functions.Function0 onRemoveContinueWatching, kotlin.jvm.functions.Function0 onPageShow,
            int selectedIndex, int itemCount, String title,
            kotlin.jvm.functions.Function1 onItemSelected, kotlin.jvm.functions.Function0 onRetryFirstPage,
            kotlin.jvm.functions.Function1 onProfileClick, int changed, int changed1) {
        this.homeUiState = homeUiState;
        this.onMediaClick = onMediaClick;
        this.onSearchClick = onSearchClick;
        this.onMoreClick = onMoreClick;
        this.onWatchNow = onWatchNow;
        this.onRemoveContinueWatching = onRemoveContinueWatching;
        this.onPageShow = onPageShow;
        this.selectedIndex = selectedIndex;
        this.itemCount = itemCount;
        this.title = title;
        this.onItemSelected = onItemSelected;
        this.onRetryFirstPage = onRetryFirstPage;
        this.onProfileClick = onProfileClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets the force bit, so the restarted HomeContent runs its body instead of
        // skipping; updateChangedFlags then adjusts the recorded per-argument bits for reuse in a
        // restarted call.
        int updateChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        HomeUiState homeUiState = this.homeUiState;
        kotlin.jvm.functions.Function1 onMediaClick = this.onMediaClick;
        kotlin.jvm.functions.Function1 onSearchClick = this.onSearchClick;
        kotlin.jvm.functions.Function1 onMoreClick = this.onMoreClick;
        kotlin.jvm.functions.Function1 onWatchNow = this.onWatchNow;
        kotlin.jvm.functions.Function0 onRemoveContinueWatching = this.onRemoveContinueWatching;
        kotlin.jvm.functions.Function0 onPageShow = this.onPageShow;
        int selectedIndex = this.selectedIndex;
        int itemCount = this.itemCount;
        String title = this.title;
        kotlin.jvm.functions.Function1 onItemSelected = this.onItemSelected;
        kotlin.jvm.functions.Function0 onRetryFirstPage = this.onRetryFirstPage;
        kotlin.jvm.functions.Function1 onProfileClick = this.onProfileClick;
        // Argument order must match the HomeContent signature exactly, with the two flag words
        // last; several parameters share the Function1 or NodeFactory type, so swapping two of
        // them would still compile.
        HomeScreenComponents.HomeContent(homeUiState, onMediaClick, onSearchClick, onMoreClick, onWatchNow, onRemoveContinueWatching, onPageShow, selectedIndex, itemCount, title, onItemSelected, onRetryFirstPage, onProfileClick, composer, updateChanged, updateChanged1);
        return Unit.INSTANCE;
    }
}
