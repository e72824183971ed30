/*
 * Renders an editable form for one profile held in a single MutableState<ProfileEditorState>. It
 * shows two single-line text fields for name and avatarColorHex, a checkbox for usesPrimaryAddons
 * and, unless profileId is 1, a checkbox for isKids. Every control reads its value from
 * state.value when it recomposes and writes back through a StateSetter built on that same state
 * holder. The caller therefore owns the state and sees each edit as a new state value.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.components.StateSetter
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun ProfileEditorContent(state: MutableState<ProfileEditorState>) {
    // Children stack top to bottom, aligned to the start edge, with a fixed 10 dp gap between
    // each.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        OutlinedTextField(
            value = state.value.name,
            onValueChange = StateSetter(state, 11),
            singleLine = true,
            label = ProfileScreenComposables.lambdaG,
        )
        OutlinedTextField(
            value = state.value.avatarColorHex,
            onValueChange = StateSetter(state, 12),
            singleLine = true,
            label = ProfileScreenComposables.lambdaH,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Checkbox(
                checked = state.value.usesPrimaryAddons,
                onCheckedChange = StateSetter(state, 13),
            )
            Text(
                text = overridableStringResource(R.string.profile_use_primary_addons),
                color = ThemeColors.white,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The kids option is hidden for the profile with id 1
        if (state.value.profileId != 1) {
            // The condition reads state.value, so changing profileId to or from 1 adds or removes
            // this row on the next recomposition. For example, profileId 1 shows three controls
            // and profileId 2 shows four.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Checkbox(
                    checked = state.value.isKids,
                    onCheckedChange = StateSetter(state, 14),
                )
                Text(
                    text = overridableStringResource(R.string.profile_kids_label),
                    color = ThemeColors.white,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
