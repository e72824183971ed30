/*
 * Composable body for a player route that always passes isDrama as false. It remembers two
 * navigation callbacks and shows PlayerScreen with both player managers, ignoring any route
 * arguments.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.back.BackHelpers;
import app.player.MpvPlayerManager;

import com.alsario.phone.presentation.player.ExoPlayerManager;
import com.alsario.phone.presentation.screens.player.PlayerControls;

public final class PlayerNoDramaDestination implements kotlin.jvm.functions.Function4 {
    public final NavHostController navController;
    public final ExoPlayerManager playerViewModel;
    public final MpvPlayerManager uiState;

    public PlayerNoDramaDestination(NavHostController navHostController, ExoPlayerManager exoPlayerManager, MpvPlayerManager mpvPlayerManager) {
        this.navController = navHostController;
        this.playerViewModel = exoPlayerManager;
        this.uiState = mpvPlayerManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The casts fail if the host passes other types. The int result is used only for tracing.
        int intValueChecked = BackHelpers.intValueChecked((Number) obj4, animatedContentScope, "$this$composable", navBackStackEntry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(539866549, intValueChecked, -1, "com.alsario.phone.presentation.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:398)");
        }
        // Starts a replace group so the two remembered slots below keep stable positions.
        composer.startReplaceGroup(-120727886);
        boolean changedInstance = composer.changedInstance(this.navController);
        NavHostController navHostController = this.navController;
        Object rememberedValue = composer.rememberedValue();
        // A new NavigationAction with index 9 is stored on first composition or when the
        // NavHostController instance changes. Otherwise the remembered action is reused, which
        // keeps the identity of PlayerScreen's callback stable.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavigationAction(navHostController, 9);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function0 nodeFactory = (kotlin.jvm.functions.Function0) rememberedValue;
        boolean changedNavController = BackHelpers.changedNavController(composer, -120725491, this.navController);
        NavHostController navHostController2 = this.navController;
        Object rememberedValue2 = composer.rememberedValue();
        // The second callback, with index 10, follows the same rule.
        if (changedNavController || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new NavigationAction(navHostController2, 10);
            composer.updateRememberedValue(rememberedValue2);
        }
        kotlin.jvm.functions.Function0 nodeFactory2 = (kotlin.jvm.functions.Function0) rememberedValue2;
        composer.endReplaceGroup();
        // Unlike PlayerDestination, isDrama is the constant false, the last int argument is 36
        // rather than 4, and the back-stack arguments are never read.
        PlayerControls.PlayerScreen(nodeFactory, nodeFactory2, null, this.playerViewModel, this.uiState, false, composer, 0, 36);
        // The trace ends only if tracing is active now, mirroring the start.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
