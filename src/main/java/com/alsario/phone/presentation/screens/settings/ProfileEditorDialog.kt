/*
 * Builds the create-or-edit profile form as a composable lambda for the caller to place in a
 * dialog. The caller owns the name, PIN and primary-addons values as MutableState objects. The
 * form writes user input straight into them and reads them back when Save is pressed. Nothing is
 * validated or reset here, and the form never closes itself. Cancel and Save only invoke the
 * caller's callbacks.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.screens.profile.CancelButtonLabel
import com.alsario.phone.presentation.theme.ThemeColors.darkBackground
import com.alsario.phone.presentation.theme.ThemeColors.white

/**
 * Dialog cho form tạo/sửa profile.
 */
fun profileEditorDialog(
    profile: ManagedProfile?,
    isNew: Boolean,
    nameState: MutableState<String>,
    pinState: MutableState<String>,
    primaryState: MutableState<Boolean>,
    canEditPrimary: Boolean,
    onDismiss: () -> Unit,
    onSave: (Boolean, ManagedProfile?, String, String, Boolean, Boolean) -> Unit,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(darkBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading depends only on isNew, so a non-null profile with isNew true still shows the
        // create title.
        Text(
            text = if (isNew) overridableStringResource(R.string.settings_profiles_create_title)
            else overridableStringResource(R.string.settings_profiles_edit_title),
            color = white,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )

        Spacer(Modifier.height(12.dp))

        // Each keystroke is written into the caller's nameState, so the text survives
        // recomposition and stays visible to the caller, with no trimming or length limit applied
        // here.
        OutlinedTextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { nameLabel() },
            singleLine = true
        )

        Spacer(Modifier.height(10.dp))

        // The PIN is stored as raw text, with no digit filter, masking or length limit applied in
        // this form.
        OutlinedTextField(
            value = pinState.value,
            onValueChange = { pinState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { pinLabel() },
            singleLine = true
        )

        Spacer(Modifier.height(10.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // canEditPrimary does not disable this checkbox. The flag is only forwarded to onSave.
            Checkbox(
                checked = primaryState.value,
                onCheckedChange = { primaryState.value = it }
            )
            Text(
                text = overridableStringResource(R.string.settings_profiles_use_primary_addons),
                color = white,
                style = MaterialTheme.typography.bodySmall
            )
        }

        Spacer(Modifier.height(12.dp))

        // End arrangement right-aligns the buttons, with Cancel placed before Save.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Cancel calls onDismiss without clearing the states, so typed values remain in the
            // caller's MutableStates.
            TextButton(onClick = onDismiss, content = { CancelButtonLabel() })
            Spacer(Modifier.width(8.dp))
            // The values are read at click time and passed in a fixed order. For example, a new
            // profile named "Kids" with PIN "1234" and the box unchecked gives onSave(true,
            // profile, "Kids", "1234", false, canEditPrimary).
            Button(
                onClick = {
                    onSave(
                        isNew,
                        profile,
                        nameState.value,
                        pinState.value,
                        primaryState.value,
                        canEditPrimary
                    )
                },
                content = { saveButtonLabel() }
            )
        }
    }
}
