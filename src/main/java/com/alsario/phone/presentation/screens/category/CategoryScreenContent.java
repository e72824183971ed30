/*
 * Builds the category screen's top app bar during composition. The title slot gets
 * CategoryTitleOrSearch, which receives the focus requester, keyboard controller, view model and
 * both search states. The navigation slot gets AuthScreenLambda, which receives the view model,
 * the back callback and the query state. The actions slot gets CategoryAppBarMenu, which receives
 * the view model, the query and the expanded flag. Because every slot is handed the same state
 * objects, they all see one query value and one expanded value. The bar is drawn on
 * ThemeColors.opaqueBlack.
 */
package com.alsario.phone.presentation.screens.category;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.alsario.phone.presentation.screens.auth.AuthScreenLambda;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class CategoryScreenContent implements kotlin.jvm.functions.Function2 {
    public final FocusRequester $focusRequester;
    public final SoftwareKeyboardController $keyboardController;
    public final kotlin.jvm.functions.Function0 $onBack;
    /**
     * A read-only State, unlike the query's MutableState, so this class cannot change the expanded
     * flag through it.
     */
    public final State $searchExpanded$delegate;
    public final MutableState $searchQuery$delegate;
    public final CategoryViewModel $viewModel;

    public CategoryScreenContent(FocusRequester focusRequester, SoftwareKeyboardController softwareKeyboardController, CategoryViewModel categoryViewModel, MutableState mutableState, State state, kotlin.jvm.functions.Function0 nodeFactory) {
        this.$focusRequester = focusRequester;
        this.$keyboardController = softwareKeyboardController;
        this.$viewModel = categoryViewModel;
        this.$searchQuery$delegate = mutableState;
        this.$searchExpanded$delegate = state;
        this.$onBack = nodeFactory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole bar only when the low two bits of the mask equal 2 and the composer
        // allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1941776165, intValue, -1, "com.alsario.phone.presentation.screens.category.CategoryScreen.<anonymous> (CategoryScreen.kt:105)");
            }
            // rememberComposableLambda keeps each slot lambda, each under its own key, across
            // recompositions and refreshes its captured values. Only the first colour argument,
            // the container colour, is set; the other bar colours stay at their defaults.
            AppBarKt.TopAppBar_GHTll3U(ComposableLambdaKt.rememberComposableLambda(1588480407, true, new CategoryTitleOrSearch(this.$focusRequester, this.$keyboardController, this.$viewModel, this.$searchQuery$delegate, this.$searchExpanded$delegate), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(1514895829, true, new AuthScreenLambda(this.$viewModel, this.$onBack, this.$searchQuery$delegate), composer, 54), ComposableLambdaKt.rememberComposableLambda(-56816820, true, new CategoryAppBarMenu(this.$viewModel, this.$searchQuery$delegate, this.$searchExpanded$delegate), composer, 54), 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.opaqueBlack, 0L, 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 6, 30), null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
