/*
 * Draws one navigation destination's screen, picked by an integer fixed when the object is built.
 * The class implements the composable content function type taking AnimatedContentScope and
 * NavBackStackEntry, so an instance can be passed directly as a destination's content. Each screen
 * gets its navigation callbacks as small objects that pair the shared NavHostController with an
 * integer selector. These callbacks are wrapped in remember, so recomposition reuses them. The
 * device-selection branch reads a view model from another back stack entry, so that destination
 * depends on the order of navigation.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alsario.phone.presentation.purchase.TitlePurchaseCallbackLambda
import com.alsario.phone.presentation.screens.auth.CodeLoginScreen
import com.alsario.phone.presentation.screens.auth.DeviceSelectionScreen
import com.alsario.phone.presentation.screens.auth.LoginViewModel
import com.alsario.phone.presentation.screens.category.CategoryScreen
import com.alsario.phone.presentation.screens.channellists.ChannelListsScreen
import com.alsario.phone.presentation.screens.detail.DetailScreen
import com.alsario.phone.presentation.screens.devicelink.ScanDeviceScreen
import com.alsario.phone.presentation.screens.events.eventsScreen
import com.alsario.phone.presentation.screens.library.LibraryScreen
import com.alsario.phone.presentation.screens.library.LibraryTab
import com.alsario.phone.presentation.screens.media.mediaScreen
import com.alsario.phone.presentation.screens.news.NewsScreen
import com.alsario.phone.presentation.screens.notifications.NotificationsScreen
import com.alsario.phone.presentation.screens.packages.PackagesScreen
import com.alsario.phone.presentation.screens.search.unifiedSearchScreen
import com.alsario.phone.presentation.screens.series.SeriesDetailScreen
import com.alsario.phone.presentation.screens.splash.SplashScreen
import ui.SimpleBackScreen

/**
 * Content of one navigation destination; [index] selects the destination,
 * any index above 14 shows the detail screen.
 */
class NavRouteContent(
    @JvmField val navController: NavHostController,
    @JvmField val index: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Compose calls this on every recomposition of the destination. The branch taken never changes
     * for an instance, because index is a constructor value.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Branches are matched by exact value. Anything unmatched, including negative numbers,
        // falls through to the detail screen, so both 15 and -1 render DetailScreen.
        when (index) {
            // Each remember call is keyed on navController, so the same callback object survives
            // recomposition and is rebuilt only if a different controller is passed in.
            0 -> SplashScreen(
                onNavigateToLogin = remember(navController) { ChannelClickAction(navController, 0) },
                onNavigateToHome = remember(navController) { ChannelClickAction(navController, 1) }
            )
            1 -> CodeLoginScreen(
                onNavigateToHome = remember(navController) { ChannelClickAction(navController, 6) },
                onNavigateToDeviceLink = remember(navController) { ChannelClickAction(navController, 7) }
            )
            // Needs an entry with route "login" on the back stack. Navigation's getBackStackEntry
            // throws IllegalArgumentException when no such entry exists, so reaching this branch
            // without that destination below it fails during composition.
            2 -> {
                // Shares the view model of the "login" destination
                val viewModel = hiltViewModel<LoginViewModel>(navController.getBackStackEntry("login"))
                DeviceSelectionScreen(
                    onDeviceSelected = remember(viewModel, navController) {
                        // This callback is keyed on both the view model and the controller. A new
                        // LoginViewModel instance therefore yields a new callback instead of one
                        // that still holds the old view model.
                        TitlePurchaseCallbackLambda(
                            loginViewModel = viewModel,
                            navController = navController,
                            source = 17
                        )
                    },
                    onNavigateBack = remember(navController) { ChannelClickAction(navController, 8) }
                )
            }
            3 -> mediaScreen(
                onNavigateToCategory = remember(navController) { ItemRenderer(navController, 3) },
                onNavigateToSearch = remember(navController) { ItemRenderer(navController, 4) }
            )
            4 -> {
                // The "tab" argument is lowercased before matching, so "Favorites" becomes
                // FAVORITES. A missing arguments bundle, a missing key or an unknown value such as
                // "downloads" all give null.
                val initialTab = it.arguments?.getString("tab")?.lowercase()?.let { tab ->
                    when (tab) {
                        "history" -> LibraryTab.HISTORY
                        "continue_watching" -> LibraryTab.CONTINUE_WATCHING
                        "favorites" -> LibraryTab.FAVORITES
                        else -> null
                    }
                }
                // initialTab is forwarded even when null. Detail navigation uses two helper types
                // here: ItemRenderer with selector 6 and ChannelListState with selector 1.
                LibraryScreen(
                    onNavigateToDetail = remember(navController) { ItemRenderer(navController, 6) },
                    onNavigateToCategory = remember(navController) { ItemRenderer(navController, 7) },
                    onNavigateToMovieDetail = remember(navController) { ChannelListState(navController, 1) },
                    initialTab = initialTab
                )
            }
            // Category reuses ChannelClickAction for detail and ItemRenderer for back, each with
            // its own selector written at this call site.
            5 -> CategoryScreen(
                onNavigateToDetail = remember(navController) { ChannelClickAction(navController, 27) },
                onNavigateBack = remember(navController) { ItemRenderer(navController, 9) }
            )
            // The back callback here is a CategoryUiState with selector 0, unlike the other
            // screens' back callbacks.
            6 -> SeriesDetailScreen(
                onNavigateToPlayer = remember(navController) { ChannelClickAction(navController, 28) },
                onNavigateBack = remember(navController) { CategoryUiState(navController, 0) },
                onNavigateToDetail = remember(navController) { ChannelListState(navController, 2) }
            )
            // Branches 7 through 14 each give their back callback its own DateFormatter selector,
            // written directly at the call site. Reordering branches therefore does not change
            // which selector a screen receives.
            7 -> NewsScreen(
                onNavigateBack = remember(navController) { DateFormatter(navController, 3) }
            )
            8 -> ChannelListsScreen(
                onNavigateBack = remember(navController) { DateFormatter(navController, 4) }
            )
            // Search has separate ItemRenderer callbacks for detail and for VOD, with selectors 10
            // and 11.
            9 -> unifiedSearchScreen(
                onNavigateBack = remember(navController) { DateFormatter(navController, 5) },
                onNavigateToDetail = remember(navController) { ItemRenderer(navController, 10) },
                onNavigateToVod = remember(navController) { ItemRenderer(navController, 11) }
            )
            10 -> NotificationsScreen(
                onNavigateToDetail = remember(navController) { ItemRenderer(navController, 12) },
                onNavigateBack = remember(navController) { DateFormatter(navController, 6) }
            )
            11 -> SimpleBackScreen(
                onNavigateBack = remember(navController) { DateFormatter(navController, 7) }
            )
            // Like branches 7, 8, 11 and 13, this screen takes only a back callback.
            12 -> ScanDeviceScreen(
                onNavigateBack = remember(navController) { DateFormatter(navController, 8) }
            )
            13 -> PackagesScreen(
                onNavigateBack = remember(navController) { DateFormatter(navController, 9) }
            )
            // 14 is the last explicit index. Every larger or unmatched index renders the detail
            // screen below, which takes five callbacks, including two CategoryUiState selectors
            // for player navigation.
            14 -> eventsScreen(
                onNavigateToDetail = remember(navController) { ItemRenderer(navController, 14) },
                onNavigateBack = remember(navController) { DateFormatter(navController, 11) }
            )
            else -> DetailScreen(
                onNavigateBack = remember(navController) { DateFormatter(navController, 12) },
                onNavigateToPlayer = remember(navController) { CategoryUiState(navController, 1) },
                onNavigateToPlayerById = remember(navController) { CategoryUiState(navController, 2) },
                onNavigateToSeasonDetail = remember(navController) { ChannelListState(navController, 4) },
                onNavigateToDetail = remember(navController) { ItemRenderer(navController, 15) }
            )
        }
    }
}
