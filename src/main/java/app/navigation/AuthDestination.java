/*
 * Composable body for the login route. It remembers two navigation callbacks tied to the
 * NavHostController and hands them to AuthStates.loginScreen.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.back.BackHelpers;

import com.alsario.phone.presentation.screens.auth.AuthStates;

public final class AuthDestination implements kotlin.jvm.functions.Function4 {
    public final NavHostController navController;

    public AuthDestination(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The third and fourth arguments must be a Composer and a Number. The int computed here
        // feeds only the trace call.
        int intValueChecked = BackHelpers.intValueChecked((Number) obj4, animatedContentScope, "$this$composable", navBackStackEntry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(775660001, intValueChecked, -1, "com.alsario.phone.presentation.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:189)");
        }
        // The group keeps the two remembered slots at fixed positions, so reuse lines up on
        // recomposition.
        composer.startReplaceGroup(170281043);
        boolean changedInstance = composer.changedInstance(this.navController);
        NavHostController navHostController = this.navController;
        Object rememberedValue = composer.rememberedValue();
        // Callbacks are rebuilt only on first composition or when the controller instance changes.
        // Here indices 4 and 5 select the NavigationAction variants, which differ from the indices
        // the player and home routes use.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavigationAction(navHostController, 4);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function0 nodeFactory = (kotlin.jvm.functions.Function0) rememberedValue;
        boolean changedNavController = BackHelpers.changedNavController(composer, 170283438, this.navController);
        NavHostController navHostController2 = this.navController;
        Object rememberedValue2 = composer.rememberedValue();
        if (changedNavController || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new NavigationAction(navHostController2, 5);
            composer.updateRememberedValue(rememberedValue2);
        }
        kotlin.jvm.functions.Function0 nodeFactory2 = (kotlin.jvm.functions.Function0) rememberedValue2;
        composer.endReplaceGroup();
        // loginScreen gets null for its third and fourth parameters and 0 as its flags; nothing
        // from the back-stack entry is passed on.
        AuthStates.loginScreen(nodeFactory, nodeFactory2, null, null, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Returns the same kotlin.Unit.INSTANCE value as the other destinations.
        return kotlin.Unit.INSTANCE;
    }
}
