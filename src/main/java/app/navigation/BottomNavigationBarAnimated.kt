/*
 * Draws a bottom navigation bar that fades in from transparent to the theme's black surface and
 * sits above the system navigation bar insets. The visible flag does not show or hide anything
 * here. It only chooses which list of nav items is drawn. Each item is marked selected when any
 * destination in the current destination's hierarchy has a matching route. Tapping an unselected
 * item navigates to its route, and the switch-profile item calls onNavigate instead.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun AnimatedVisibilityScope.BottomNavigationBarAnimated(
    modifier: Modifier,
    visible: Boolean,
    destination: NavDestination?,
    onNavigate: () -> Unit,
    navController: NavController
) {
    Surface(
        modifier = modifier
            .fillMaxWidth(),
        color = Color.Transparent,
        shadowElevation = 0.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            ThemeColors.blackSurface.copy(alpha = 0.95f),
                            ThemeColors.blackSurface
                        )
                    )
                )
                .windowInsetsPadding(WindowInsets.navigationBars),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {

                val itemsList = when {
                    visible -> NavItem.switchProfileNavItems
                    else -> NavItem.profileNavItems
                }

                itemsList.forEach { navItem ->

                    val selected =
                        destination?.hierarchy?.any { destination ->
                            destination.route?.let { it.substringBefore("?") } == navItem.route
                        } ?: false

                    val action: () -> Unit = {
                        when {
                            navItem == SwitchProfileNavItem.switchProfile -> onNavigate()
                            else -> {
                                // Tapping the item that is already selected does nothing, so its
                                // screen is not pushed a second time.
                                if (!selected) {
                                    navController.navigate(navItem.route) {
                                        // Pops back to the graph's start destination and saves the
                                        // popped state. Together with launchSingleTop and
                                        // restoreState, switching tabs reuses one copy of each
                                        // destination and brings back its saved state.
                                        popUpTo(navController.graph.findStartDestination().id) {
                                            saveState = true
                                        }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                }
                            }
                        }
                    }

                    ModernNavItem(
                        item = navItem, selected = selected, onClick = action,
                    )
                }
            }
        }
    }
}
