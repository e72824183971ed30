/*
 * Shows a titled list of options as a rounded dark card. The row whose value equals selectedValue
 * is highlighted, and a right-aligned cancel button sits at the bottom. The class keeps no state
 * of its own: tapping a row only passes that row's value to onSelect, so the highlight moves only
 * when the caller rebuilds the picker with a new selectedValue. The cancel button calls onCancel.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.presentation.theme.ThemeColors
import kotlin.Pair

/**
 * Each option pair is (value, label): the first part is matched against selectedValue and sent to
 * onSelect, and the second is the text shown.
 */
internal class SettingsPickerContent(
    private val title: String,
    private val options: List<Pair<String, String>>,
    private val selectedValue: String,
    private val onSelect: (String) -> Unit,
    private val onCancel: () -> Unit
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(ThemeColors.darkBackground)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = ThemeColors.white,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Rows appear in list order. An empty list leaves only the title and the cancel
                // button. If no value matches, nothing is highlighted, and every row with a
                // duplicate matching value is highlighted.
                for ((value, label) in options) {
                    val isSelected = value == selectedValue
                    // Clipping comes before background and selectable so the tint and ripple keep
                    // the rounded shape. Padding comes last, so the whole padded row is the touch
                    // target. Role.RadioButton makes accessibility services treat the rows as
                    // one-of-many choices.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                if (isSelected) {
                                    // A selected row gets a faint cyan tint at 12% alpha.
                                    // Unselected rows still get a 4% white backdrop, so every row
                                    // stays visible against the dark card.
                                    ThemeColors.cyan.copy(alpha = 0.12f)
                                } else {
                                    Color.White.copy(alpha = 0.04f)
                                }
                            )
                            .selectable(
                                selected = isSelected,
                                onClick = { onSelect(value) },
                                role = Role.RadioButton
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets the label take all remaining width, which pushes the
                        // check icon to the row's right edge.
                        Text(
                            text = label,
                            modifier = Modifier.weight(1f),
                            color = if (isSelected) ThemeColors.cyan else ThemeColors.white,
                            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                            style = MaterialTheme.typography.bodySmall
                        )
                        if (isSelected) {
                            // The icon has no content description because selectable already
                            // exposes the selected state.
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = ThemeColors.cyan
                            )
                        }
                    }
                    // This gap also follows the last row, so the space above the cancel button is
                    // 4dp plus 8dp, or 12dp.
                    Spacer(modifier = Modifier.height(4.dp))
                }

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton(onClick = onCancel) {
                        // with(...) brings the object's RowScope extension invoke into scope
                        // inside TextButton's row content, giving a small gray cancel label.
                        with(CancelLabelSmallLambda) { invoke() }
                    }
                }
            }
    }
}
