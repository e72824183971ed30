/*
 * Renders the code-based login screen from the uiState of CodeLoginViewModel: a card with
 * CodeLoginCardContent (the link code and PIN, status and error lines, an optional subscription
 * banner, a button back to the password sign-in and a regenerate button) over a gradient
 * background. A short press on the regenerate button asks for a new code. Holding it for four
 * seconds instead opens a hard-reset confirmation modal, whose confirm calls removeThisDevice. The
 * local hardResetDialog flag shows that modal. When uiState.isLinked becomes true, control leaves
 * through onLinkSuccess and the view model consumes the navigation.
 */
package com.alsario.phone.presentation.screens.auth

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CodeLoginScreen(
    onNavigateBack: () -> Unit,
    onLinkSuccess: () -> Unit,
    model: CodeLoginViewModel = hiltViewModel(),
) {
    // Each new state emitted by the view model recomposes the screen, and collection runs only
    // while the lifecycle is at least started.
    val uiStateHolder = model.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateHolder
    // Plain remember keeps the flag across recompositions but not across recreation of the
    // activity or process. The card sets it when the regenerate button is held.
    val hardResetDialog = remember { mutableStateOf(false) }

    // Keying on isLinked restarts the effect only when the value changes, and codeLoginNavigation
    // does nothing while it is false. So onLinkSuccess runs once per false-to-true transition,
    // after which consumeNavigation clears the flag.
    LaunchedEffect(uiState.isLinked) {
        codeLoginNavigation(uiStateHolder, model, onLinkSuccess)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF0F172A), ThemeColors.opaqueBlack)))
            .padding(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(
                containerColor = ThemeColors.darkSurface.copy(alpha = 0.55f),
            ),
        ) {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                CodeLoginCardContent(model, uiStateHolder, onNavigateBack, hardResetDialog)
            }
        }

        // The modal is the last child of the outer Box, so it is drawn above the card.
        if (hardResetDialog.value) {
            // Confirm clears the flag before calling removeThisDevice, and dismiss only clears it.
            HardResetConfirmModal(
                isRemovingDevice = uiState.isRemovingDevice,
                onConfirm = {
                    hardResetDialog.value = false
                    model.removeThisDevice()
                },
                onDismiss = {
                    hardResetDialog.value = false
                },
            )
        }
    }
}

/**
 * Wraps a Material Button and adds a press-and-hold timer beside its normal click handling. Only
 * one hold job is tracked at a time, and every release or cancelled gesture cancels it.
 */
@Suppress("LongMethod")
@Composable
fun HoldableRegenerateButton(
    onClick: () -> Unit,
    onHoldComplete: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    durationMillis: Long,
    content: @Composable () -> Unit,
) {
    // The scope belongs to this composition, so a running hold timer is cancelled if the button
    // leaves the screen.
    val scope = rememberCoroutineScope()
    // Holds the pending timer so a new press or a release can cancel it.
    val holdJob = androidx.compose.runtime.remember { mutableStateOf<Job?>(null) }
    // Set when the current press has reached onHoldComplete, so its release does not also click.
    val holdFired = androidx.compose.runtime.remember { mutableStateOf(false) }
    Button(
        onClick = { if (!holdFired.value) onClick() },
        // Holding the button for durationMillis triggers onHoldComplete; releasing earlier cancels it.
        modifier = modifier.pointerInput(enabled) {
            // Each loop iteration handles exactly one press, from first down to up or cancel.
            awaitEachGesture {
                // Passing requireUnconsumed = false lets this handler see the down even when the
                // Button's own click handling has already consumed it.
                awaitFirstDown(requireUnconsumed = false)
                // A disabled button ends the gesture here without starting a timer, and the next
                // press is handled fresh.
                if (!enabled) return@awaitEachGesture
                // Cancels any timer left over from an earlier press before a new one starts.
                holdJob.value?.cancel()
                holdFired.value = false
                // With durationMillis 4000, a finger held for 4000 ms reaches onHoldComplete while
                // still down. A release at 2500 ms cancels the job inside delay, so onHoldComplete
                // never runs.
                holdJob.value = scope.launch {
                    delay(durationMillis)
                    holdFired.value = true
                    onHoldComplete()
                }
                // Suspends until the pointer lifts or the gesture is cancelled, for example when
                // it is taken over by scrolling.
                waitForUpOrCancellation()
                // After a completed hold this cancel has no effect. After an early release it
                // stops the pending callback. In both cases the reference is cleared.
                holdJob.value?.cancel()
                holdJob.value = null
            }
        },
        enabled = enabled,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = ThemeColors.cyan,
            contentColor = ThemeColors.blackBackground,
        ),
    ) {
        // The caller supplies the label, so the button only lays it out.
        content()
    }
}

/**
 * Draws one labelled value on a translucent rounded background, with the label small and grey
 * above a bold value.
 */
@Composable
fun DeviceCodeBlock(
    label: String,
    value: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.18f), RoundedCornerShape(16.dp))
            .padding(16.dp),
    ) {
        Text(
            text = label,
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            text = value,
            color = ThemeColors.white,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Chooses between the trial and subscription format strings and passes days as an Int argument, so
 * a value of 12 fills the same placeholder in either string.
 */
@Composable
fun SubscriptionDaysBanner(
    days: Long,
    isTrial: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ThemeColors.cyan.copy(alpha = 0.14f))
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = if (isTrial) {
                overridableStringResource(
                    R.string.code_login_trial_days,
                    days.toInt(),
                )
            } else {
                overridableStringResource(
                    R.string.code_login_subscription_days,
                    days.toInt(),
                )
            },
            color = ThemeColors.cyan,
            style = MaterialTheme.typography.bodySmall,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * A full-screen confirmation overlay. Both actions are handled by the caller, and isRemovingDevice
 * locks the buttons while removal is in progress.
 */
@Composable
fun HardResetConfirmModal(
    isRemovingDevice: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {

    // The semi-transparent fill dims the screen content behind the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xCC000000)),
        contentAlignment = Alignment.Center,
    ) {
        // The width is capped first and then scaled. With 600 dp available, the cap gives 460 dp
        // and 0.85 of that is 391 dp. With 360 dp available, the dialog is 306 dp wide.
        Column(
            modifier = Modifier
                .widthIn(max = 460.dp)
                .fillMaxWidth(0.85f)
                .clip(RoundedCornerShape(16.dp))
                .background(ThemeColors.darkSurface)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                text = overridableStringResource(R.string.hard_reset_title),
                color = ThemeColors.white,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = overridableStringResource(R.string.hard_reset_message),
                color = ThemeColors.lightGray,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Both buttons share the same enabled rule, so neither can be pressed again while
                // removal is running.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    enabled = !isRemovingDevice,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF252525),
                        contentColor = Color.White,
                    ),
                ) {
                    Text(overridableStringResource(R.string.hard_reset_cancel))
                }
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    enabled = !isRemovingDevice,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFC62828),
                        contentColor = Color.White,
                    ),
                ) {
                    // While removal is running, the confirm button shows a small white spinner in
                    // place of its text, and the button keeps its size because of its weight.
                    if (isRemovingDevice) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            color = Color.White,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Text(overridableStringResource(R.string.hard_reset_confirm))
                    }
                }
            }
        }
    }
}
