/*
 * The profile picker that the profile gate shows before the main content: a grid of the stored
 * profiles, each a ProfileTile, drawn from ProfileViewModel's state. Tapping a tile selects that
 * profile through the view model; a PIN-protected profile that is not unlocked yet first opens
 * ProfilePinPrompt, and a verified PIN selects it. onProfileSelected runs once a switch took.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource as stringResource
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Picker entry point. The view model comes from hiltViewModel() unless a caller passes one in.
 * [onProfileSelected] is called after the repository has switched to the chosen profile.
 */
@Composable
fun ProfileSelectionScreen(
    onProfileSelected: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The profile whose PIN is being asked for; null while no prompt is open.
    var pinTarget by remember { mutableStateOf<ManagedProfile?>(null) }
    var isVerifying by remember { mutableStateOf(false) }
    var pinRejected by remember { mutableStateOf(false) }

    // Selecting reports success only once the switch took, so the gate never opens on a refusal.
    val select: (ManagedProfile) -> Unit = { profile ->
        viewModel.selectProfile(
            profileId = profile.id,
            onRequiresPin = {
                pinRejected = false
                pinTarget = profile
            },
            onResult = { switched -> if (switched) onProfileSelected() },
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(R.string.profile_section_profiles),
                color = ThemeColors.white,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Two columns hold the at most four profiles in two rows.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(horizontal = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                items(uiState.profiles, key = { it.id }) { profile ->
                    ProfileTile(profile = profile, onClick = { select(profile) })
                }
            }
            // The view model's error, such as a refused switch, is shown under the grid.
            uiState.error?.let { message ->
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = message, color = ThemeColors.redAccent, textAlign = TextAlign.Center)
            }
        }
    }

    pinTarget?.let { profile ->
        ProfilePinPrompt(
            profile = profile,
            isVerifying = isVerifying,
            onDismiss = { pinTarget = null },
            onSubmit = { pin ->
                isVerifying = true
                viewModel.verifyProfilePin(profile.id, pin) { verified, _ ->
                    isVerifying = false
                    if (verified) {
                        pinTarget = null
                        // The profile is now in the unlocked set, so this selection goes through.
                        select(profile)
                    } else {
                        pinRejected = true
                    }
                }
            },
            isRejected = pinRejected,
        )
    }
}

/**
 * One profile: a circle in the profile's avatar colour with its initial, the display name, and a
 * lock when the profile has a PIN.
 */
@Composable
fun ProfileTile(
    profile: ManagedProfile,
    onClick: () -> Unit,
) {
    // An unparseable colour string falls back to the theme accent.
    val avatarColor = remember(profile.avatarColorHex) {
        runCatching { Color(android.graphics.Color.parseColor(profile.avatarColorHex)) }
            .getOrDefault(ThemeColors.primary)
    }
    Column(
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(88.dp)
                .clip(CircleShape)
                .background(avatarColor),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = profile.normalizedName().take(1).uppercase(),
                color = Color.White,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = profile.normalizedName(),
            color = ThemeColors.white,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (profile.isKids) {
            Text(
                text = stringResource(R.string.profile_kids_label),
                color = ThemeColors.lightGray,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        if (profile.pinEnabled) {
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = stringResource(R.string.profile_pin_manage_title),
                tint = ThemeColors.lightGray,
                modifier = Modifier.size(16.dp),
            )
        }
    }
}

/**
 * Asks for a profile's four-digit PIN. Unlock is enabled for exactly four digits while no
 * verification runs; [isRejected] shows the wrong-PIN line.
 */
@Composable
fun ProfilePinPrompt(
    profile: ManagedProfile,
    isVerifying: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit,
    isRejected: Boolean = false,
) {
    // The entered PIN starts empty for each profile the prompt is opened for.
    var pin by remember(profile.id) { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = profile.normalizedName()) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text = stringResource(R.string.profile_pin_enter_message, profile.normalizedName()))
                OutlinedTextField(
                    value = pin,
                    onValueChange = { pin = it },
                    label = { Text(text = stringResource(R.string.profile_pin_enter_title)) },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
                if (isRejected) {
                    Text(text = stringResource(R.string.profile_pin_rejected), color = ThemeColors.redAccent)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onSubmit(pin) }, enabled = pin.length == 4 && !isVerifying) {
                Text(text = stringResource(R.string.profile_pin_unlock))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.cancel))
            }
        },
    )
}
