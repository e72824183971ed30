/*
 * Builds the app's navigation graph for the NavHost of AppScaffoldContent. Splash is the start;
 * the nested graph "auth" holds the sign-in screens and "main" the signed-in ones, which is what
 * NavigationAction navigates to ("auth", "main") and pops ("splash", "auth"). Each route shows its
 * screen with navigation callbacks built on the shared NavHostController.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.player.MpvPlayerManager
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.presentation.navigation.navigateToDetail
import com.alsario.phone.presentation.navigation.navigateToDrama
import com.alsario.phone.presentation.navigation.navigateToEpisodePlayer
import com.alsario.phone.presentation.navigation.navigateToPlayer
import com.alsario.phone.presentation.navigation.navigateToSeries
import com.alsario.phone.presentation.navigation.navigateToStream
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.screens.auth.CodeLoginScreen
import com.alsario.phone.presentation.screens.auth.DeviceSelectionScreen
import com.alsario.phone.presentation.screens.auth.LoginViewModel
import com.alsario.phone.presentation.screens.auth.LoginScreen
import com.alsario.phone.presentation.screens.category.CategoryScreen
import com.alsario.phone.presentation.screens.channellists.ChannelListsScreen
import com.alsario.phone.presentation.screens.devicelink.ScanDeviceScreen
import com.alsario.phone.presentation.screens.drama.DramaFeedScreen
import com.alsario.phone.presentation.screens.series.SeriesDetailScreen
import com.alsario.phone.presentation.screens.detail.DetailScreen
import com.alsario.phone.presentation.screens.events.EventsScreen
import com.alsario.phone.presentation.screens.home.HomeScreen
import com.alsario.phone.presentation.screens.media.mediaScreen
import com.alsario.phone.presentation.screens.library.LibraryScreen
import com.alsario.phone.presentation.screens.library.LibraryTab
import com.alsario.phone.presentation.screens.search.unifiedSearchScreen
import com.alsario.phone.presentation.screens.player.PlayerScreen
import com.alsario.phone.presentation.screens.settings.DeviceManagementScreen
import com.alsario.phone.presentation.screens.settings.SettingsScreen
import com.alsario.phone.presentation.screens.profile.ProfileScreen
import com.alsario.phone.presentation.screens.livetv.EPGScreen
import com.alsario.phone.presentation.screens.livetv.LiveTVScreen
import com.alsario.phone.presentation.screens.news.NewsScreen
import com.alsario.phone.presentation.screens.notifications.NotificationsScreen
import com.alsario.phone.presentation.screens.packages.PackagesScreen
import com.alsario.phone.presentation.screens.splash.SplashScreen
import com.alsario.phone.presentation.vpn.VpnScreen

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
            // Device selection: remove one of the account's devices, then register this
            // phone through the login screen's view model and go back to it.
            composable("device_selection") {
                val loginViewModel = hiltViewModel<LoginViewModel>(nav.getBackStackEntry("login"))
                DeviceSelectionScreen(
                    onDeviceSelected = {
                        loginViewModel.registerDevice()
                        nav.popBackStack()
                    },
                    onNavigateBack = { nav.popBackStack() }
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
            // Devices and sessions, from the settings' device-management row; no route
            // string exists in the code, so the route is named after the screen.
            composable("device_management") {
                DeviceManagementScreen(onNavigateBack = { nav.popBackStack() })
            }
            // Drama feed: a drama's episodes in a vertical pager, from its episodeId or saved
            // progress; back pops the feed, a playback notice's browse opens the packages.
            composable(
                "drama/{contentId}?episodeId={episodeId}",
                arguments = listOf(
                    navArgument("contentId") { type = NavType.StringType },
                    navArgument("episodeId") { type = NavType.StringType; nullable = true; defaultValue = null }
                )
            ) {
                DramaFeedScreen(
                    onNavigateBack = { NavigationAction(nav, 25).invoke() },
                    onNavigateToCategory = { NavigationAction(nav, 26).invoke() },
                    playerManager = playerManager
                )
            }
            // Settings, language, theme, app texts, setup wizard and issue reports
            composable("settings") {
                SettingsScreen(
                    onNavigateBack = { nav.popBackStack() },
                    onNavigateToNews = { NavigationAction(nav, 14).invoke() },
                    onLogout = { NavigationAction(nav, 24).invoke() },
                    onNavigateToVpn = { nav.navigate("vpn") },
                    onNavigateToDeviceManagement = { nav.navigate("device_management") }
                )
            }
            // The VPN screen, reached from the settings' VPN row.
            composable("vpn") {
                VpnScreen(onBack = { nav.popBackStack() }, viewModel = hiltViewModel())
            }
            // Account and profile screen, logout back to login, Link TV
            composable("profile") {
                ProfileScreen(
                    onNavigateToSettings = { NavigationAction(nav, 19).invoke() },
                    onNavigateToFavorites = { NavigationAction(nav, 20).invoke() },
                    onNavigateToHistory = { NavigationAction(nav, 21).invoke() },
                    onNavigateToContent = { item ->
                        if (item.episodeId != null) nav.navigateToSeries(item.contentId, item.episodeId) else nav.navigateToPlayer(item.contentId)
                    },
                    onNavigateToScanDevice = { NavigationAction(nav, 22).invoke() },
                    onNavigateToPackages = { NavigationAction(nav, 23).invoke() },
                    onLogout = { NavigationAction(nav, 24).invoke() }
                )
            }
            // Link a TV from the phone: its QR code through the camera, or its code and PIN typed.
            composable("scan_device") {
                ScanDeviceScreen(onNavigateBack = { nav.popBackStack() })
            }
            // Notifications and news: a tapped new-episode notification opens its title.
            composable("notifications") {
                NotificationsScreen(
                    onNavigateToDetail = { contentId -> nav.navigateToDetail(contentId) },
                    onNavigateBack = { nav.popBackStack() }
                )
            }
            composable("news") {
                NewsScreen(onNavigateBack = { nav.popBackStack() })
            }
            // Content detail and series page: play, episodes, related titles and dramas.
            composable(
                "detail/{contentId}",
                arguments = listOf(navArgument("contentId") { type = NavType.StringType })
            ) {
                DetailScreen(
                    onNavigateBack = { nav.popBackStack() },
                    onNavigateToPlayer = { contentId, streamLinkId, startFromBeginning ->
                        nav.navigateToPlayer(contentId, streamLinkId, startFromBeginning = startFromBeginning)
                    },
                    onNavigateToPlayerById = { seriesId, seasonNumber, episodeNumber ->
                        nav.navigateToEpisodePlayer(seriesId, seasonNumber ?: 1, episodeNumber ?: 1)
                    },
                    onNavigateToSeasonDetail = { contentId, episodeId -> nav.navigateToDrama(contentId, episodeId) },
                    onNavigateToDetail = { contentId -> nav.navigateToDetail(contentId) }
                )
            }
            // The series page of a series or drama (SeriesDetailViewModel reads seriesId): an
            // episode of a series opens the player, a drama opens its feed.
            composable(
                "series/{seriesId}?episodeId={episodeId}",
                arguments = listOf(
                    navArgument("seriesId") { type = NavType.StringType },
                    navArgument("episodeId") { type = NavType.StringType; nullable = true; defaultValue = null }
                )
            ) {
                SeriesDetailScreen(
                    onNavigateBack = { nav.popBackStack() },
                    onNavigateToEpisodePlayer = { seriesId, seasonNumber, episodeNumber ->
                        nav.navigateToEpisodePlayer(seriesId, seasonNumber, episodeNumber)
                    },
                    onNavigateToDramaFeed = { seriesId, episodeId -> nav.navigateToDrama(seriesId, episodeId) }
                )
            }
            // Live TV guide, catch-up into the player, and events
            composable("epg") {
                EPGScreen(
                    onNavigateBack = { nav.popBackStack() },
                    onChannelClick = { channel -> nav.navigateToStream(channel.id) },
                    onPlay = { channel, program -> ContentNavigationCallback(nav, 3).invoke(channel.id, program) }
                )
            }
            composable(
                "catchup/{contentId}?catchupStart={catchupStart}&catchupEnd={catchupEnd}&catchupTitle={catchupTitle}",
                arguments = listOf(
                    navArgument("contentId") { type = NavType.StringType },
                    navArgument("catchupStart") { type = NavType.StringType; nullable = true; defaultValue = null },
                    navArgument("catchupEnd") { type = NavType.StringType; nullable = true; defaultValue = null },
                    navArgument("catchupTitle") { type = NavType.StringType; nullable = true; defaultValue = null }
                )
            ) {
                Player(isDrama = false)
            }
            composable("events") {
                EventsScreen(
                    onEventClick = { event -> NavigationActions(nav).navigateToEvent(event.id) },
                    onNavigateBack = { nav.popBackStack() }
                )
            }
            // Search and library: the library's tabs (library or library?tab=history...) and
            // the unified search; a channel result plays the channel.
            composable(
                "library?tab={tab}",
                arguments = listOf(navArgument("tab") { type = NavType.StringType; nullable = true; defaultValue = null })
            ) { entry ->
                LibraryScreen(
                    onNavigateToDetail = { contentId -> nav.navigateToDetail(contentId) },
                    onNavigateToSeriesDetail = { contentId -> nav.navigateToSeries(contentId, null) },
                    onNavigateToPlayer = { contentId, type -> nav.navigateToStream(contentId, isSeries = type == ContentType.SERIES.name) },
                    initialTab = when (entry.arguments?.getString("tab")?.lowercase()) {
                        "history" -> LibraryTab.HISTORY
                        "continue_watching" -> LibraryTab.CONTINUE_WATCHING
                        else -> LibraryTab.FAVORITES
                    }
                )
            }
            composable("unified_search") {
                unifiedSearchScreen(
                    onNavigateBack = { nav.popBackStack() },
                    onNavigateToDetail = { contentId -> nav.navigateToDetail(contentId) },
                    onNavigateToVod = { channelId -> nav.navigateToStream(channelId) }
                )
            }
            // Subscription packages: the packages on offer and the current subscription.
            composable("packages") {
                PackagesScreen(onNavigateBack = { nav.popBackStack() })
            }
            // Home, media tab, categories and sections
            composable(
                "category/{categoryId}",
                arguments = listOf(navArgument("categoryId") { type = NavType.StringType })
            ) {
                CategoryScreen(
                    onNavigateBack = { nav.popBackStack() },
                    onContentClick = { item -> NavigationActions(nav).openContent(item) }
                )
            }
            composable("media") {
                mediaScreen(
                    onContentClick = { item -> NavigationActions(nav).openContent(item) },
                    onOpenDetail = { id -> NavigationActions(nav).navigateToDetail(id) }
                )
            }
            // Player: a title or live channel, and an episode by season and episode number.
            composable(
                "player/{contentId}?streamLinkId={streamLinkId}&isDrama={isDrama}&startFromBeginning={startFromBeginning}",
                arguments = listOf(
                    navArgument("contentId") { type = NavType.StringType },
                    navArgument("streamLinkId") { type = NavType.StringType; nullable = true; defaultValue = null },
                    navArgument("isDrama") { type = NavType.BoolType; defaultValue = false },
                    navArgument("startFromBeginning") { type = NavType.BoolType; defaultValue = false }
                )
            ) { entry ->
                Player(isDrama = entry.arguments?.getBoolean("isDrama") ?: false)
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
            ) { entry ->
                // The drama player destination: isDrama comes from the route, as DramaPlayerDestination reads it.
                Player(isDrama = entry.arguments?.getBoolean("isDrama") ?: false)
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

    /** The player screen of the player and catch-up routes, handed the shared player managers. */
    @Composable
    private fun Player(isDrama: Boolean) {
        val nav = navController
        PlayerScreen(
            onNavigateBack = { NavigationAction(nav, 2).invoke() },
            onNavigateToPackages = { NavigationAction(nav, 3).invoke() },
            playerManager = playerManager,
            mpvPlayerManager = mpvPlayerManager,
            isDrama = isDrama
        )
    }
}
