/*
 * Composable body for a second player route that reads isDrama from the back-stack arguments. It
 * builds two remembered navigation callbacks and shows PlayerScreen with both player managers. Its
 * body matches PlayerDestination except for the NavigationAction indices 11 and 12 and the group
 * keys.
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

public final class DramaPlayerDestination implements kotlin.jvm.functions.Function4 {
    public final NavHostController navController;
    public final ExoPlayerManager playerViewModel;
    public final MpvPlayerManager uiState;

    public DramaPlayerDestination(NavHostController navHostController, ExoPlayerManager exoPlayerManager, MpvPlayerManager mpvPlayerManager) {
        this.navController = navHostController;
        this.playerViewModel = exoPlayerManager;
        this.uiState = mpvPlayerManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The casts expect an AnimatedContentScope, a back-stack entry, a Composer and a Number,
        // in that order; the int is used only for tracing.
        int intValueChecked = BackHelpers.intValueChecked((Number) obj4, animatedContentScope, "$this$composable", navBackStackEntry, "backStackEntry");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1372797110, intValueChecked, -1, "com.alsario.phone.presentation.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:435)");
        }
        // The replace group bounds the remembered slots, so each callback keeps its slot between
        // recompositions.
        composer.startReplaceGroup(-120675630);
        boolean changedInstance = composer.changedInstance(this.navController);
        NavHostController navHostController = this.navController;
        Object rememberedValue = composer.rememberedValue();
        // The callback with index 11 is created when the slot is empty or when the controller
        // instance differs from last time. Reusing it otherwise avoids handing PlayerScreen a new
        // object on every recomposition.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavigationAction(navHostController, 11);
            composer.updateRememberedValue(rememberedValue);
        }
        kotlin.jvm.functions.Function0 nodeFactory = (kotlin.jvm.functions.Function0) rememberedValue;
        // The second callback, with index 12, follows the same reuse rule.
        boolean changedNavController = BackHelpers.changedNavController(composer, -120673235, this.navController);
        NavHostController navHostController2 = this.navController;
        Object rememberedValue2 = composer.rememberedValue();
        if (changedNavController || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new NavigationAction(navHostController2, 12);
            composer.updateRememberedValue(rememberedValue2);
        }
        kotlin.jvm.functions.Function0 nodeFactory2 = (kotlin.jvm.functions.Function0) rememberedValue2;
        composer.endReplaceGroup();
        // With no arguments bundle, isDrama is false. With a bundle that lacks the key, getBoolean
        // also returns false, so only an explicit true turns it on.
        BaseBundle arguments = navBackStackEntry.getArguments();
        PlayerControls.PlayerScreen(nodeFactory, nodeFactory2, null, this.playerViewModel, this.uiState, arguments != null ? arguments.getBoolean("isDrama") : false, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Returns the shared kotlin.Unit.INSTANCE value after tracing is closed.
        return kotlin.Unit.INSTANCE;
    }
}
