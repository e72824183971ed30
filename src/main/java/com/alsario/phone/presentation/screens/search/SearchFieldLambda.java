/*
 * Serves two composable bodies from one class, chosen by variant. One draws a text label from the
 * captured String. The other draws the search field's clear button from the captured
 * UnifiedSearchViewModel. What captured holds therefore depends on variant, and a mismatched pair
 * makes the cast in invoke throw ClassCastException.
 */
package com.alsario.phone.presentation.screens.search;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import lambdas.OneArgLambdaGroup;

public final class SearchFieldLambda implements kotlin.jvm.functions.Function2 {
    // 0 renders a dropdown item label, any other value renders the clear-search button.
    public final int variant;
    public final Object captured;

    public SearchFieldLambda(Object captured, int variant) {
        super();
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (variant) {
            case 0:
                {
                    Composer $composer = (Composer) composerObject;
                    int $changed = ((Number) changedObject).intValue();
                    if ((($changed & 0x3) != 2)||!$composer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(989297216, $changed, -1, "com.alsario.phone.presentation.screens.search.FilterDropdown.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UnifiedSearchScreen.kt:286)");
                        // Only the captured string is passed as content; the other styling
                        // arguments are null or zero.
                        TextKt.Text__4IGK_g((String) this.captured, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Composer $composer = (Composer) composerObject;
                    int $changed = ((Number) changedObject).intValue();
                    if ((($changed & 0x3) != 2)||!$composer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-806692865, $changed, -1, "com.alsario.phone.presentation.screens.search.UnifiedSearchScreen.<anonymous>.<anonymous>.<anonymous> (UnifiedSearchScreen.kt:109)");
                        // The replace group gives the remembered click handler a stable slot
                        // across recompositions of this body.
                        $composer.startReplaceGroup(497241312);
                        UnifiedSearchViewModel $viewModel = (UnifiedSearchViewModel) this.captured;
                        // changedInstance reports whether a different view model object is
                        // captured than in the previous composition. If it is, or if nothing is
                        // remembered yet, a new handler is built.
                        boolean invalid = $composer.changedInstance($viewModel);
                        Object onClick = $composer.rememberedValue();
                        if (invalid || onClick == Composer.Companion.getEmpty()) {
                            // The handler is a OneArgLambdaGroup over the view model, created with
                            // 17. Remembering it gives IconButton the same callback object on each
                            // recomposition while the view model stays the same.
                            onClick = new OneArgLambdaGroup($viewModel, 17);
                            $composer.updateRememberedValue(onClick);
                        }
                        kotlin.jvm.functions.Function0 onClearClick = (kotlin.jvm.functions.Function0) onClick;
                        $composer.endReplaceGroup();
                        // The button's content is the shared ClearIconLambdaField, so the icon and
                        // its description come from ClearIconLambda; only onClick comes from this
                        // class.
                        IconButtonKt.IconButton(onClearClick, null, false, null, null, UnifiedSearchComposables.ClearIconLambdaField, $composer, 196608, 30);
                        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
