/*
 * Draws a fixed-width card, inside a lazy list item, that offers adding a profile: a tinted circle
 * holding an add-person icon above a label, both using the same add-profile string. The card takes
 * taps only while isSelected is false, and a tap calls the onClick the caller supplied; the class
 * holds no state beyond these two constructor values.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * isSelected only switches the click handling off and changes nothing in the card's look, so a
 * selected card looks the same as an unselected one but ignores taps.
 */
private class ProfileAddCardItem(
    private val isSelected: Boolean,
    private val onClick: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // Modifier order matters here: clip comes before background and clickable so the fill and
        // the touch ripple stay inside the 10 dp rounded corners, and padding comes last so the 12
        // dp inset lies inside the clickable area instead of shrinking it.
        Column(
                    modifier = Modifier
                        .width(160.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White.copy(alpha = 0.04f))
                        // The card can only be clicked while it is not selected.
                        .clickable(enabled = !isSelected, onClick = onClick)
                        .padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Clipping to CircleShape before background turns the 42 dp square into a
                    // filled circle of cyan at 18% opacity, with the icon centred in it.
                    Box(
                        modifier = Modifier
                            .size(42.dp)
                            .clip(CircleShape)
                            .background(ThemeColors.cyan.copy(alpha = 0.18f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.PersonAdd,
                            contentDescription = AppResources.string.profile_add_profile.overridableStringResource(),
                            tint = ThemeColors.cyan,
                        )
                    }
                    Text(
                        text = AppResources.string.profile_add_profile.overridableStringResource(),
                        color = ThemeColors.white,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
    }

}
