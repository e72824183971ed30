/*
 * Holds the arguments of one AppNavigation call so the Compose runtime can call it again with the
 * same navigation controller, start route and both player managers. invoke receives a Composer and
 * an int, ignores the int, and enters AppNavigation again with the stored flags.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import app.player.MpvPlayerManager;

import com.alsario.phone.presentation.navigation.AppNavigationKt;
import com.alsario.phone.presentation.player.ExoPlayerManager;

public final class AppNavigationComposable implements kotlin.jvm.functions.Function2 {
    /**
     * This is the first flags value given to AppNavigation; invoke sets its lowest bit before
     * passing it on.
     */
    public final int changedFlags;
    /**
     * Passed back to AppNavigation unchanged as its last argument.
     */
    public final int changedFlags1;
    /**
     * Selects a switch branch in invoke. All branches make the same call, so every value gives the
     * same result.
     */
    public final int index;
    public final NavHostController navController;
    public final String route;
    public final ExoPlayerManager playerViewModel;
    public final MpvPlayerManager uiState;

    public AppNavigationComposable(NavHostController navHostController, String str, ExoPlayerManager exoPlayerManager, MpvPlayerManager mpvPlayerManager, int i, int i2, int i3) {
        this.index = i3;
        this.navController = navHostController;
        this.route = str;
        this.playerViewModel = exoPlayerManager;
        this.uiState = mpvPlayerManager;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    /**
     * The second argument must be an Integer or the cast throws; its value is read and then
     * discarded.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting the lowest bit before updateChangedFlags follows the Compose convention
                // for a restarted call; for example, a changedFlags of 6 becomes 7 before the
                // runtime adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The fields go back in constructor order, with uiState filling the
                // MpvPlayerManager parameter.
                AppNavigationKt.AppNavigation(this.navController, this.route, this.playerViewModel, this.uiState, composer, updateChangedFlags, this.changedFlags1);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppNavigationKt.AppNavigation(this.navController, this.route, this.playerViewModel, this.uiState, composer2, updateChangedFlags2, this.changedFlags1);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppNavigationKt.AppNavigation(this.navController, this.route, this.playerViewModel, this.uiState, composer3, updateChangedFlags3, this.changedFlags1);
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppNavigationKt.AppNavigation(this.navController, this.route, this.playerViewModel, this.uiState, composer4, updateChangedFlags4, this.changedFlags1);
                return kotlin.Unit.INSTANCE;
            // Index 4 and any other value not matched above run the same call as case 0.
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppNavigationKt.AppNavigation(this.navController, this.route, this.playerViewModel, this.uiState, composer5, updateChangedFlags5, this.changedFlags1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
