/*
 * Composable body for the home route. It remembers six navigation callbacks built from the
 * NavHostController and passes them to HomeScreen. Two are NavigationActions (indices 1 and 2),
 * one is a ContentNavigationCallback (index 0) and three are NavigationAction (indices 13 to 15).
 * Each sits in its own remembered slot and is rebuilt only when the controller changes.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.back.BackHelpers;

import com.alsario.phone.presentation.screens.home.HomeScreenComponents;

public final class HomeDestination implements kotlin.jvm.functions.Function4 {
    public final NavHostController navController;

    public HomeDestination(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The type casts fail if the navigation host passes other types. The computed int is used
        // only by the trace call.
        int intValueChecked = BackHelpers.intValueChecked((Number) obj4, animatedContentScope, "$this$composable", navBackStackEntry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1838583016, intValueChecked, -1, "com.alsario.phone.presentation.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:226)");
        }
        // The replace group holds six remembered slots in a fixed order. Adding, removing or
        // reordering one shifts the positions of the others, so change them together.
        composer.startReplaceGroup(170338283);
        boolean changedInstance = composer.changedInstance(this.navController);
        NavHostController navHostController = this.navController;
        Object rememberedValue = composer.rememberedValue();
        // The first slot is built when empty or when the controller instance has changed, and is
        // reused otherwise, so HomeScreen keeps getting the same object.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavigationActions(navHostController, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) rememberedValue;
        boolean changedNavController = BackHelpers.changedNavController(composer, 170341723, this.navController);
        NavHostController navHostController2 = this.navController;
        Object rememberedValue2 = composer.rememberedValue();
        if (changedNavController || rememberedValue2 == Composer.Companion.getEmpty()) {
            // This slot holds a ContentNavigationCallback and is cast to kotlin.jvm.functions.Function2, unlike the
            // NavigationActions slots (kotlin.jvm.functions.Function1) and the NavigationAction slots (kotlin.jvm.functions.Function0).
            rememberedValue2 = new ContentNavigationCallback(navHostController2, 0);
            composer.updateRememberedValue(rememberedValue2);
        }
        kotlin.jvm.functions.Function2 composeFunction2 = (kotlin.jvm.functions.Function2) rememberedValue2;
        // Each later slot uses the same test through BackHelpers.changedNavController, each with a
        // distinct int key.
        boolean changedNavController2 = BackHelpers.changedNavController(composer, 170347631, this.navController);
        NavHostController navHostController3 = this.navController;
        Object rememberedValue3 = composer.rememberedValue();
        if (changedNavController2 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new NavigationActions(navHostController3, 2);
            composer.updateRememberedValue(rememberedValue3);
        }
        kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) rememberedValue3;
        boolean changedNavController3 = BackHelpers.changedNavController(composer, 170351122, this.navController);
        NavHostController navHostController4 = this.navController;
        Object rememberedValue4 = composer.rememberedValue();
        if (changedNavController3 || rememberedValue4 == Composer.Companion.getEmpty()) {
            // Indices 13, 14 and 15 select three NavigationAction variants, which reach HomeScreen
            // in that order as its fourth to sixth arguments.
            rememberedValue4 = new NavigationAction(navHostController4, 13);
            composer.updateRememberedValue(rememberedValue4);
        }
        kotlin.jvm.functions.Function0 nodeFactory = (kotlin.jvm.functions.Function0) rememberedValue4;
        boolean changedNavController4 = BackHelpers.changedNavController(composer, 170354632, this.navController);
        NavHostController navHostController5 = this.navController;
        Object rememberedValue5 = composer.rememberedValue();
        if (changedNavController4 || rememberedValue5 == Composer.Companion.getEmpty()) {
            rememberedValue5 = new NavigationAction(navHostController5, 14);
            composer.updateRememberedValue(rememberedValue5);
        }
        kotlin.jvm.functions.Function0 nodeFactory2 = (kotlin.jvm.functions.Function0) rememberedValue5;
        boolean changedNavController5 = BackHelpers.changedNavController(composer, 170358129, this.navController);
        NavHostController navHostController6 = this.navController;
        Object rememberedValue6 = composer.rememberedValue();
        if (changedNavController5 || rememberedValue6 == Composer.Companion.getEmpty()) {
            rememberedValue6 = new NavigationAction(navHostController6, 15);
            composer.updateRememberedValue(rememberedValue6);
        }
        kotlin.jvm.functions.Function0 nodeFactory3 = (kotlin.jvm.functions.Function0) rememberedValue6;
        // endReplaceGroup closes the group opened above before HomeScreen is composed outside it.
        composer.endReplaceGroup();
        // The callbacks are passed in slot order; the seventh and eighth arguments are null and
        // the flags are 0.
        HomeScreenComponents.HomeScreen(function1, composeFunction2, function12, nodeFactory, nodeFactory2, nodeFactory3, null, null, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Returns the shared kotlin.Unit.INSTANCE value once tracing is closed.
        return kotlin.Unit.INSTANCE;
    }
}
