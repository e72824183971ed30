/*
 * Shows the app's bottom navigation bar, which slides in and out and tracks the current screen.
 * BottomNavigationBar reads the NavController's back stack as Compose state, so every navigation
 * recomposes it with the new destination. It hands that destination, along with switchProfile,
 * onClick and the controller, to BottomNavigationBarAnimated inside an AnimatedVisibility keyed on
 * visible. ModernNavItem draws a single entry as an icon over a label, and spring animations move
 * its colors between the selected and unselected values.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun BottomNavigationBar(
    navController: NavController,
    visible: Boolean,
    switchProfile: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Delegating with by subscribes this composable to the back stack State, and reading it here
    // triggers recomposition on every navigation; before any entry exists the value is null, so
    // currentDestination is null too.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    // The offset lambdas receive the content's full height, not the screen's, so doubling it
    // starts and ends the bar twice its own height below its resting place; for example, a 56px
    // bar moves 112px.
    AnimatedVisibility(visible = visible, enter = slideInVertically(
        initialOffsetY = { screenHeight -> screenHeight * 2 }
    ),  // slide up on enter
        exit = slideOutVertically(
            targetOffsetY = { screenHeight -> screenHeight * 2 }
        )){ // slide down on exit
        // Arguments are passed by position, so their order must match that composable's parameter
        // list.
        BottomNavigationBarAnimated(modifier,switchProfile,currentDestination,onClick,navController)
    }
}

@Composable
fun ModernNavItem(
    item: NavItem,
    selected: Boolean,
    onClick: () -> Unit
) {
    // One resolved string serves as both the icon's accessibility description and the visible
    // label.
    val contentDesc = overridableStringResource(item.labelResId)
    // Each time selected flips, the color animates from its current value toward the new target,
    // so a fast re-tap reverses smoothly; low stiffness makes the change slow.
    val iconColor by animateColorAsState(
        targetValue = if (selected) ThemeColors.cyan else ThemeColors.gray,
        animationSpec = spring(stiffness = Spring.StiffnessLow),
        label = "iconColor"
    )
    val textColor by animateColorAsState(
        targetValue = if (selected) ThemeColors.white else ThemeColors.gray,
        animationSpec = spring(stiffness = Spring.StiffnessLow),
        label = "textColor"
    )
    // Setting indication to null removes the press ripple, and the remembered interaction source
    // survives recomposition; because clickable comes before padding, the padded area is also
    // tappable.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Selection is shown three ways at once: a filled versus outlined icon, the tint and the
        // label weight.
        Icon(
            imageVector = if (selected) item.filledIcon else item.outlinedIcon,
            contentDescription = contentDesc,
            modifier = Modifier.size(22.dp),
            tint = iconColor
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = contentDesc,
            color = textColor,
            fontSize = 9.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1
        )
    }
}
