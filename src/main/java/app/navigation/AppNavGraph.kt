/*
 * Builds the app's navigation graph for the NavHost of AppScaffoldContent. Splash is the start;
 * the nested graph "auth" holds the sign-in screens and "main" the signed-in ones, which is what
 * NavigationAction navigates to ("auth", "main") and pops ("splash", "auth"). Each route shows its
 * screen with navigation callbacks built on the shared NavHostController.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.player.MpvPlayerManager
import com.alsario.phone.presentation.navigation.navigateToDetail
import com.alsario.phone.presentation.navigation.navigateToPlayer
import com.alsario.phone.presentation.navigation.navigateToSeries
import com.alsario.phone.presentation.navigation.navigateToStream
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.screens.auth.CodeLoginScreen
import com.alsario.phone.presentation.screens.auth.LoginScreen
import com.alsario.phone.presentation.screens.category.CategoryScreen
import com.alsario.phone.presentation.screens.channellists.ChannelListsScreen
import com.alsario.phone.presentation.screens.home.HomeScreen
import com.alsario.phone.presentation.screens.player.PlayerScreen
import com.alsario.phone.presentation.screens.livetv.LiveTVScreen
import com.alsario.phone.presentation.screens.packages.PackagesScreen
import com.alsario.phone.presentation.screens.splash.SplashScreen

/**
 * The graph builder NavHost runs once per controller and player pair; the player managers are
 * handed to the player routes.
 */
class AppNavGraph(
    private val navController: NavHostController,
    private val playerManager: ExoPlayerManager,
    private val mpvPlayerManager: MpvPlayerManager
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        val nav = navController
        builder.composable("splash") {
            // Signed in goes on to the main graph, signed out to the auth graph.
            SplashScreen(
                onNavigateToHome = { NavigationAction(nav, 0).invoke() },
                onNavigateToLogin = { NavigationAction(nav, 1).invoke() }
            )
        }
        builder.navigation(startDestination = "login", route = "auth") {
            composable("login") {
                LoginScreen(
                    onLoginSuccess = { NavigationAction(nav, 4).invoke() },
                    onCodeLogin = { NavigationAction(nav, 5).invoke() }
                )
            }
            composable("code_login") {
                CodeLoginScreen(
                    onNavigateBack = { NavigationAction(nav, 6).invoke() },
                    onLinkSuccess = { NavigationAction(nav, 7).invoke() }
                )
            }
        }
        builder.navigation(startDestination = "home", route = "main") {
            composable("home") {
                HomeScreen(
                    onNavigateToDetail = { contentId -> nav.navigateToDetail(contentId) },
                    // Continue watching: an episode opens its series at that episode, a title the
                    // player, which resumes from the saved position.
                    onNavigateToPlayer = { contentId, episodeId ->
                        if (episodeId != null) nav.navigateToSeries(contentId, episodeId) else nav.navigateToPlayer(contentId)
                    },
                    onNavigateToCategory = { categoryId -> nav.navigate("category/$categoryId") },
                    onNavigateToSearch = { NavigationAction(nav, 13).invoke() },
                    onNavigateToLive = { nav.navigate("live_tv") },
                    onNavigateToNotifications = { NavigationAction(nav, 15).invoke() }
                )
            }
            // Subscription packages (#15): the packages on offer and the current subscription.
            composable("packages") {
                PackagesScreen(onNavigateBack = { nav.popBackStack() })
            }
            // Home, media tab, categories and sections (#9)
            composable(
                "category/{categoryId}",
                arguments = listOf(navArgument("categoryId") { type = NavType.StringType })
            ) {
                CategoryScreen(
                    onNavigateBack = { nav.popBackStack() },
                    onContentClick = { item -> NavigationActions(nav).openContent(item) }
                )
            }
            // Player (#13): a title or live channel, and an episode by season and episode number.
            composable(
                "player/{contentId}?streamLinkId={streamLinkId}&isDrama={isDrama}&startFromBeginning={startFromBeginning}",
                arguments = listOf(
                    navArgument("contentId") { type = NavType.StringType },
                    navArgument("streamLinkId") { type = NavType.StringType; nullable = true; defaultValue = null },
                    navArgument("isDrama") { type = NavType.BoolType; defaultValue = false },
                    navArgument("startFromBeginning") { type = NavType.BoolType; defaultValue = false }
                )
            ) { entry ->
                PlayerScreen(
                    onNavigateBack = { NavigationAction(nav, 2).invoke() },
                    onNavigateToPackages = { NavigationAction(nav, 3).invoke() },
                    playerManager = playerManager,
                    mpvPlayerManager = mpvPlayerManager,
                    isDrama = entry.arguments?.getBoolean("isDrama") ?: false
                )
            }
            composable(
                "player/{contentId}/{seasonNumber}/{episodeNumber}?isDrama={isDrama}&startFromBeginning={startFromBeginning}",
                arguments = listOf(
                    navArgument("contentId") { type = NavType.StringType },
                    navArgument("seasonNumber") { type = NavType.IntType },
                    navArgument("episodeNumber") { type = NavType.IntType },
                    navArgument("isDrama") { type = NavType.BoolType; defaultValue = false },
                    navArgument("startFromBeginning") { type = NavType.BoolType; defaultValue = false }
                )
            ) {
                PlayerScreen(
                    onNavigateBack = { NavigationAction(nav, 2).invoke() },
                    onNavigateToPackages = { NavigationAction(nav, 3).invoke() },
                    playerManager = playerManager,
                    mpvPlayerManager = mpvPlayerManager,
                    isDrama = false
                )
            }
            // Live TV: channel list (a channel opens the player), guide, events and channel lists.
            composable("live_tv") {
                LiveTVScreen(
                    onChannelClick = { channelId -> nav.navigateToStream(channelId) },
                    onNavigateToEpg = { NavigationAction(nav, 16).invoke() },
                    onNavigateToEvents = { NavigationAction(nav, 17).invoke() },
                    onNavigateToChannelLists = { NavigationAction(nav, 18).invoke() }
                )
            }
            composable("channel_lists") {
                ChannelListsScreen(onNavigateBack = { nav.popBackStack() })
            }
        }
    }
}
