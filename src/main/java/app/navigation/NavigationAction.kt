/*
 * Maps an id to one navigation action on the held NavHostController and returns Unit either way.
 * Most ids push a fixed route string, while some pass navigation options by id (12: pop
 * everything, 13: pop splash, 17: pop the auth graph) to shape the back stack for the main and
 * auth routes. Others pop the current entry or open a library tab, and several ids share the
 * same action.
 */
package app.navigation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.alsario.phone.presentation.navigation.navigateToLibrary
import com.alsario.phone.presentation.screens.library.LibraryTab

// Each id selects one navigation action on the shared controller.
internal class NavigationAction(
    private val navController: NavHostController,
    private val id: Int
) : Function0<Any> {
    /**
     * The route strings must match the destinations registered in the graph; navigate throws
     * IllegalArgumentException for a route that is not registered.
     */
    override fun invoke(): Any = when (id) {
        // navOptions(13) supplies the options for this move to main; ids 4 and 7 reach the
        // same route with navOptions(17) instead.
        0 -> { navController.navigate("main", navOptions(13)) }
        1 -> { navController.navigate("auth", navOptions(12)) }
        2 -> {
            // popBackStack reports whether anything was popped, but that Boolean is discarded and
            // Unit is returned, so callers cannot tell an empty stack from a successful pop.
            navController.popBackStack()
            Unit
        }
        3 -> { navController.navigate("packages") }
        4 -> { navController.navigate("main", navOptions(17)) }
        5 -> { navController.navigate("code_login") }
        6 -> {
            navController.popBackStack()
            Unit
        }
        7 -> { navController.navigate("main", navOptions(17)) }
        8 -> {
            navController.popBackStack()
            Unit
        }
        9 -> {
            navController.popBackStack()
            Unit
        }
        10 -> { navController.navigate("packages") }
        11 -> {
            navController.popBackStack()
            Unit
        }
        12 -> { navController.navigate("packages") }
        13 -> { navController.navigate("unified_search") }
        14 -> { navController.navigate("news") }
        15 -> { navController.navigate("notifications") }
        16 -> { navController.navigate("epg") }
        17 -> { navController.navigate("events") }
        18 -> { navController.navigate("channel_lists") }
        19 -> { navController.navigate("settings") }
        20 -> {
            // The tab enum decides which library section opens; id 21 differs only by choosing
            // HISTORY.
            navController.navigateToLibrary(LibraryTab.FAVORITES)
            Unit
        }
        21 -> {
            navController.navigateToLibrary(LibraryTab.HISTORY)
            Unit
        }
        22 -> { navController.navigate("scan_device") }
        23 -> { navController.navigate("packages") }
        24 -> { navController.navigate("auth", navOptions(12)) }
        25 -> {
            navController.popBackStack()
            Unit
        }
        26 -> { navController.navigate("packages") }
        27 -> {
            navController.popBackStack()
            Unit
        }
        28 -> {
            navController.popBackStack()
            Unit
        }
        else -> {
            // Any id above 28 or below 0 pops the back stack, so an unknown id goes back instead
            // of failing.
            navController.popBackStack()
            Unit
        }
    }

    /**
     * The back-stack options [id] stands for, the same as ConfigActions 12, 13 and 17 build: 12
     * pops everything, 13 the splash screen and 17 the auth graph, each inclusive.
     */
    private fun navOptions(id: Int): NavOptionsBuilder.() -> Unit = {
        when (id) {
            12 -> popUpTo(0) { inclusive = true }
            13 -> popUpTo("splash") { inclusive = true }
            else -> popUpTo("auth") { inclusive = true }
        }
    }
}
