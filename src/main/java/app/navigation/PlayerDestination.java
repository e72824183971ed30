/*
 * Composable body for a player route. It builds two navigation callbacks that are remembered
 * across recompositions, then shows PlayerScreen with both player managers and an isDrama flag
 * read from the back-stack entry's arguments.
 */
package app.navigation;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.back.BackHelpers;
import app.player.MpvPlayerManager;

import com.alsario.phone.presentation.player.ExoPlayerManager;
import com.alsario.phone.presentation.screens.player.PlayerControls;

public final class PlayerDestination implements kotlin.jvm.functions.Function4 {
    public final NavHostController navController;
    public final ExoPlayerManager playerViewModel;
    public final MpvPlayerManager uiState;

    public PlayerDestination(NavHostController navHostController, ExoPlayerManager exoPlayerManager, MpvPlayerManager mpvPlayerManager) {
        this.navController = navHostController;
        this.playerViewModel = exoPlayerManager;
        this.uiState = mpvPlayerManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The casts throw ClassCastException if the host passes other types. In this method the
        // int derived here is used only by the trace start call.
        int intValueChecked = BackHelpers.intValueChecked((Number) obj4, animatedContentScope, "$this$composable", navBackStackEntry, "backStackEntry");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-293064012, intValueChecked, -1, "com.alsario.phone.presentation.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:363)");
        }
        // The replace group scopes the remembered slots below, so their positions stay stable
        // between recompositions.
        composer.startReplaceGroup(-120778574);
        boolean changedInstance = composer.changedInstance(this.navController);
        NavHostController navHostController = this.navController;
        Object rememberedValue = composer.rememberedValue();
        // A new NavigationAction with index 2 is created on first composition, when the slot is
        // empty, or when a different NavHostController arrives. Otherwise the stored action is
        // reused, so PlayerScreen keeps receiving the same callback object.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavigationAction(navHostController, 2);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function0 nodeFactory = (kotlin.jvm.functions.Function0) rememberedValue;
        // The second callback, with index 3, follows the same reuse rule.
        boolean changedNavController = BackHelpers.changedNavController(composer, -120776179, this.navController);
        NavHostController navHostController2 = this.navController;
        Object rememberedValue2 = composer.rememberedValue();
        if (changedNavController || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new NavigationAction(navHostController2, 3);
            composer.updateRememberedValue(rememberedValue2);
        }
        kotlin.jvm.functions.Function0 nodeFactory2 = (kotlin.jvm.functions.Function0) rememberedValue2;
        composer.endReplaceGroup();
        // getArguments may return null, and isDrama then falls back to false; a bundle that lacks
        // the key also yields false from getBoolean.
        BaseBundle arguments = navBackStackEntry.getArguments();
        PlayerControls.PlayerScreen(nodeFactory, nodeFactory2, null, this.playerViewModel, this.uiState, arguments != null ? arguments.getBoolean("isDrama") : false, composer, 0, 4);
        // traceEventEnd runs only while tracing is on, matching the conditional start above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
