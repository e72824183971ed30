/*
 * Once the splash has finished, reduces the startup route to its leading segment and navigates to
 * home when that segment is a top-level route. Before then it does nothing.
 */
package com.alsario.phone.presentation.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.navigation.NavigationActions
import app.navigation.TopLevelRoutes

internal suspend fun startupNavigationEffect(
    startupRoute: String?,
    navController: NavHostController,
    splashFinished: State<Boolean>
) {
    var activeTopLevelRoute: String?
    if (splashFinished.value) {
        val topLevelRoutes = TopLevelRoutes.topLevelRoutes
        activeTopLevelRoute = startupRoute?.let {
            // Example: "library/42?tab=a" becomes "library/42" and then "library"; a null route
            // stays null.
            it.substringBefore("?").substringBefore("/")
        }
        if (topLevelRoutes.contains(activeTopLevelRoute)) {
            navController.navigate("home", NavigationActions(navController)::bottomBarNavOptions)
        }
    }
}
