/*
 * The first-run setup wizard that AppNavigation shows until setup is marked completed. Its steps
 * are the first profile (only when the account has none), the parental PIN and the Live TV
 * playback mode. A step indicator sits on top; each step advances through advanceOrFinish, and
 * the last one calls onDone. Saving runs in SetupWizardViewModel, whose result callbacks
 * (SetupWizardLambda) advance only after a successful save.
 */
package com.alsario.phone.presentation.screens.setup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.theme.ThemeColors

/** Step key of the first-profile step. */
private const val STEP_PROFILE = "profile"

/** Step key of the parental PIN step. */
private const val STEP_PIN = "pin"

/** Step key of the Live TV playback mode step. */
private const val STEP_LIVE_TV = "live_tv"

/** Avatar colours offered for the first profile; the first is the app's default avatar colour. */
private val AVATAR_COLORS = listOf("#1E88E5", "#E53935", "#43A047", "#FB8C00", "#8E24AA")

/**
 * Runs the wizard and calls [onDone] after its last step (finished or skipped); the caller then
 * marks setup completed.
 */
@Composable
fun SetupWizardScreen(
    onDone: () -> Unit,
    viewModel: SetupWizardViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Index into steps; survives configuration changes so a rotation keeps the current step.
    val currentStep = rememberSaveable { mutableStateOf(0) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.blackBackground),
        contentAlignment = Alignment.Center,
    ) {
        // The profile step depends on the loaded profiles, so nothing is shown until they are known.
        if (uiState.isLoading) {
            showLoading()
            return@Box
        }
        val steps = remember(uiState.needsProfileStep) {
            buildList {
                if (uiState.needsProfileStep) add(STEP_PROFILE)
                add(STEP_PIN)
                add(STEP_LIVE_TV)
            }
        }
        val stepIndex = currentStep.value.coerceIn(0, steps.lastIndex)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            StepIndicator(stepIndex, steps.size)
            when (steps[stepIndex]) {
                STEP_PROFILE -> ProfileStep(
                    uiState.isSaving,
                    uiState.error,
                    CreateProfileCallback(viewModel, steps, onDone, currentStep),
                )
                STEP_PIN -> PinStep(
                    uiState.isSaving,
                    uiState.error,
                    onSetPin = { pin -> viewModel.setParentalPin(pin, SetupWizardLambda(steps, onDone, currentStep, 1)) },
                    onSkip = {
                        viewModel.clearError()
                        advanceOrFinish(steps, onDone, currentStep)
                    },
                )
                else -> {
                    SetupTitle(
                        overridableStringResource(R.string.setup_wizard_live_tv_title),
                        overridableStringResource(R.string.setup_wizard_live_tv_subtitle),
                    )
                    LiveTvModeOption(
                        Icons.Default.Tv,
                        overridableStringResource(R.string.setup_wizard_live_tv_classic_title),
                        overridableStringResource(R.string.setup_wizard_live_tv_classic_subtitle),
                        uiState.liveTvPlaybackMode == "classic",
                        onClick = { viewModel.setLiveTvMode("classic") },
                    )
                    LiveTvModeOption(
                        Icons.Default.Fullscreen,
                        overridableStringResource(R.string.setup_wizard_live_tv_immersive_title),
                        overridableStringResource(R.string.setup_wizard_live_tv_immersive_subtitle),
                        uiState.liveTvPlaybackMode == "immersive",
                        onClick = { viewModel.setLiveTvMode("immersive") },
                    )
                    // The chosen mode is saved on selection, so this button only moves on.
                    Button(
                        onClick = { advanceOrFinish(steps, onDone, currentStep) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.cyan),
                    ) {
                        Text(
                            overridableStringResource(
                                if (stepIndex == steps.lastIndex) R.string.setup_wizard_finish else R.string.setup_wizard_continue,
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Moves [currentStep] to the next of [steps], or calls [onDone] when it is already on the last
 * one.
 */
fun advanceOrFinish(steps: List<String>, onDone: () -> Unit, currentStep: MutableState<Int>) {
    if (currentStep.value < steps.lastIndex) {
        currentStep.value = currentStep.value + 1
    } else {
        onDone()
    }
}

/** One bar per step; bars up to and including [currentStep] are highlighted. */
@Composable
fun StepIndicator(currentStep: Int, stepCount: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        repeat(stepCount) { index ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(4.dp)
                    .background(
                        if (index <= currentStep) ThemeColors.cyan else ThemeColors.gray,
                        RoundedCornerShape(2.dp),
                    ),
            )
        }
    }
}

/** A step's title over its explanation. */
@Composable
private fun SetupTitle(title: String, subtitle: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(title, color = ThemeColors.white, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Text(subtitle, color = ThemeColors.lightGray, style = MaterialTheme.typography.bodyMedium)
    }
}

/** The last save's error message, when there is one. */
@Composable
private fun SetupError(error: String?) {
    if (error != null) {
        Text(error, color = ThemeColors.redAccent, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Asks for the first profile's name and avatar colour and hands both to [onCreate]; the button is
 * disabled while [isSaving].
 */
@Composable
fun ProfileStep(isSaving: Boolean, error: String?, onCreate: (String, String) -> Unit) {
    var name by rememberSaveable { mutableStateOf("") }
    var color by rememberSaveable { mutableStateOf(AVATAR_COLORS.first()) }
    SetupTitle(
        overridableStringResource(R.string.setup_wizard_profile_title),
        overridableStringResource(R.string.setup_wizard_profile_subtitle),
    )
    OutlinedTextField(
        value = name,
        onValueChange = { name = it },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        label = { Text(overridableStringResource(R.string.profile_name_label)) },
    )
    Text(overridableStringResource(R.string.profile_color_label), color = ThemeColors.lightGray, style = MaterialTheme.typography.bodySmall)
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        AVATAR_COLORS.forEach { hex ->
            val selected = hex == color
            Box(
                modifier = Modifier
                    .size(if (selected) 40.dp else 32.dp)
                    .background(Color(android.graphics.Color.parseColor(hex)), CircleShape)
                    .clickable { color = hex },
            )
        }
    }
    SetupError(error)
    Button(
        onClick = { onCreate(name, color) },
        modifier = Modifier.fillMaxWidth(),
        enabled = !isSaving,
        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.cyan),
    ) {
        Text(overridableStringResource(R.string.setup_wizard_continue))
    }
}

/**
 * Asks for the parental PIN and hands it to [onSetPin]; [onSkip] moves on without one. The set
 * button is disabled while [isSaving] or while nothing is entered.
 */
@Composable
fun PinStep(isSaving: Boolean, error: String?, onSetPin: (String) -> Unit, onSkip: () -> Unit) {
    var pin by rememberSaveable { mutableStateOf("") }
    SetupTitle(
        overridableStringResource(R.string.setup_wizard_pin_title),
        overridableStringResource(R.string.setup_wizard_pin_subtitle),
    )
    OutlinedTextField(
        value = pin,
        // Digits only, matching the number keyboard.
        onValueChange = { value -> pin = value.filter { it.isDigit() } },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
    SetupError(error)
    Button(
        onClick = { onSetPin(pin) },
        modifier = Modifier.fillMaxWidth(),
        enabled = !isSaving && pin.isNotBlank(),
        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.cyan),
    ) {
        Text(overridableStringResource(R.string.setup_wizard_set_pin))
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onSkip, enabled = !isSaving) {
            SkipButtonContent()
        }
    }
}

/** One selectable Live TV mode, drawn by [LiveTvModeOptionContent]; a tap calls [onClick]. */
@Composable
fun LiveTvModeOption(icon: ImageVector, title: String, description: String, selected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) ThemeColors.darkGray else Color.Transparent, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
    ) {
        with(LiveTvModeOptionContent(icon, selected, title, description)) { Content() }
    }
}
