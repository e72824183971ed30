/*
 * Composable body for the live TV route. It remembers one NavigationActions callback (index 5) and
 * three NavigationAction callbacks (indices 16 to 18), all tied to the NavHostController, and
 * passes them to LiveTVScreen.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.back.BackHelpers;

import com.alsario.phone.presentation.screens.livetv.LiveTVScreenKt;

public final class LiveTvDestination implements kotlin.jvm.functions.Function4 {
    public final NavHostController navController;

    public LiveTvDestination(NavHostController navHostController) {
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The casts expect a scope, a back-stack entry, a Composer and a Number; the resulting int
        // only feeds the trace start.
        int intValueChecked = BackHelpers.intValueChecked((Number) obj4, animatedContentScope, "$this$composable", navBackStackEntry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1852532080, intValueChecked, -1, "com.alsario.phone.presentation.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:255)");
        }
        // Four remembered slots live in this group in a fixed order; keep that order when changing
        // the list.
        composer.startReplaceGroup(170393066);
        boolean changedInstance = composer.changedInstance(this.navController);
        NavHostController navHostController = this.navController;
        Object rememberedValue = composer.rememberedValue();
        // The callback is rebuilt on first composition or when a different controller instance
        // arrives. Otherwise the stored callback is reused, so LiveTVScreen sees a stable object.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavigationActions(navHostController, 5);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) rememberedValue;
        // The next three slots apply the same rule through BackHelpers.changedNavController, each
        // with its own int key.
        boolean changedNavController = BackHelpers.changedNavController(composer, 170396301, this.navController);
        NavHostController navHostController2 = this.navController;
        Object rememberedValue2 = composer.rememberedValue();
        if (changedNavController || rememberedValue2 == Composer.Companion.getEmpty()) {
            // Index 16 here, then 17 and 18 below, select NavigationAction variants; they reach
            // LiveTVScreen as its second to fourth arguments.
            rememberedValue2 = new NavigationAction(navHostController2, 16);
            composer.updateRememberedValue(rememberedValue2);
        }
        kotlin.jvm.functions.Function0 nodeFactory = (kotlin.jvm.functions.Function0) rememberedValue2;
        boolean changedNavController2 = BackHelpers.changedNavController(composer, 170399728, this.navController);
        NavHostController navHostController3 = this.navController;
        Object rememberedValue3 = composer.rememberedValue();
        if (changedNavController2 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new NavigationAction(navHostController3, 17);
            composer.updateRememberedValue(rememberedValue3);
        }
        kotlin.jvm.functions.Function0 nodeFactory2 = (kotlin.jvm.functions.Function0) rememberedValue3;
        boolean changedNavController3 = BackHelpers.changedNavController(composer, 170403441, this.navController);
        NavHostController navHostController4 = this.navController;
        Object rememberedValue4 = composer.rememberedValue();
        if (changedNavController3 || rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new NavigationAction(navHostController4, 18);
            composer.updateRememberedValue(rememberedValue4);
        }
        kotlin.jvm.functions.Function0 nodeFactory3 = (kotlin.jvm.functions.Function0) rememberedValue4;
        composer.endReplaceGroup();
        // The fifth argument is null and the flags are 0; this route does not read the back-stack
        // entry's arguments.
        LiveTVScreenKt.LiveTVScreen(function1, nodeFactory, nodeFactory2, nodeFactory3, null, composer, 0);
        // Ends the trace only if tracing is on now, matching the start above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
