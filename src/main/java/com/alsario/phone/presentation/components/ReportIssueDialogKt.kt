/*
 * Shows a dialog where the user picks one issue category, optionally adds a description, and
 * submits a report for the given content. All values on screen come from the view model's UI
 * state: the categories, the selection, the description, the sending and sent flags, and the
 * error. Every user action goes back to the model, so the dialog holds no state of its own. When
 * the state reports sent, the dialog shows a toast, then calls onSent, then onDismiss. While a
 * send is running, the dialog cannot be closed.
 */
@file:JvmName("ReportIssueDialogKt")
package com.alsario.phone.presentation.components

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import java.util.Locale

/**
 * Every key here has its own label branch in ReportIssueDialog, so none of them falls back to the
 * generated label.
 */
val generalIssueCategories = listOf(
    "not_starting",
    "episode_not_starting",
    "wrong_content",
    "video_quality",
    "audio",
    "subtitles",
    "other",
)

/**
 * The keys audio and other also appear in the general list and resolve to the same labels.
 */
val channelIssueCategories = listOf(
    "channel_offline",
    "video",
    "audio",
    "wrong_epg",
    "wrong_channel_info",
    "other",
)

/**
 * The default model is keyed by contentKind, so each kind gets a separate view model instance from
 * the same owner. videoId may be null and is passed unchanged to submit.
 */
@Composable
fun ReportIssueDialog(
    contentKind: String,
    videoId: Long?,
    episodeId: Long? = null,
    onDismiss: () -> Unit,
    onSent: () -> Unit = {},
    model: ReportIssueViewModel = hiltViewModel(key = "report_issue_$contentKind"),
) {
    val ui by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val sentText = overridableStringResource(AppResources.string.report_issue_sent)

    // Only contentKind is passed to start, but both ids are also effect keys, so changing either
    // id calls start again.
    LaunchedEffect(contentKind, videoId, episodeId) {
        model.start(contentKind)
    }
    // sent is compared with true, so a false or null value does nothing. The effect runs each time
    // sent changes. The toast text is resolved during composition, before the effect runs.
    LaunchedEffect(ui.sent) {
        if (ui.sent == true) {
            Toast.makeText(context, sentText, Toast.LENGTH_SHORT).show()
            onSent()
            onDismiss()
        }
    }

    // Tapping outside the dialog or pressing back is ignored while sending, and Cancel is disabled
    // for the same period, so a running submit is never abandoned. Send stays disabled until a
    // category is selected.
    AlertDialog(
        onDismissRequest = { if (!ui.isSending) onDismiss() },
        confirmButton = {
            TextButton(
                onClick = { model.submit(contentKind, videoId, episodeId) },
                enabled = ui.selected != null && !ui.isSending,
            ) {
                Text(overridableStringResource(AppResources.string.report_issue_send))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, enabled = !ui.isSending) {
                Text(overridableStringResource(AppResources.string.cancel))
            }
        },
        title = { Text(overridableStringResource(AppResources.string.report_issue_title)) },
        text = {
            Column(
                modifier = Modifier
                    .heightIn(max = 420.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // Both the row and the radio button call select, so tapping the label
                // selects the category too. A radio is shown as selected by plain string equality
                // with ui.selected.
                ui.categories.forEach { cat ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = { model.select(cat) }),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(
                            selected = ui.selected == cat,
                            onClick = { model.select(cat) },
                        )
                        // An unknown key such as no_sound becomes "No sound". Locale.ROOT keeps
                        // the capital letter the same whatever the device language.
                        val label = when (cat) {
                            "not_starting" -> overridableStringResource(AppResources.string.issue_cat_not_starting)
                            "episode_not_starting" -> overridableStringResource(AppResources.string.issue_cat_episode_not_starting)
                            "wrong_content" -> overridableStringResource(AppResources.string.issue_cat_wrong_content)
                            "video_quality" -> overridableStringResource(AppResources.string.issue_cat_video_quality)
                            "audio" -> overridableStringResource(AppResources.string.issue_cat_audio)
                            "subtitles" -> overridableStringResource(AppResources.string.issue_cat_subtitles)
                            "other" -> overridableStringResource(AppResources.string.issue_cat_other)
                            "channel_offline" -> overridableStringResource(AppResources.string.issue_cat_channel_offline)
                            "video" -> overridableStringResource(AppResources.string.issue_cat_video)
                            "wrong_epg" -> overridableStringResource(AppResources.string.issue_cat_wrong_epg)
                            "wrong_channel_info" -> overridableStringResource(AppResources.string.issue_cat_wrong_channel_info)
                            // Unknown categories fall back to the key with spaces and a capital first letter
                            else -> cat.replace('_', ' ').replaceFirstChar { it.uppercase(Locale.ROOT) }
                        }
                        Text(label, style = MaterialTheme.typography.bodyMedium)
                    }
                }
                Spacer(Modifier.height(8.dp))
                // The field shows only ui.description, so each keystroke appears after
                // setDescription updates the state.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = ui.description,
                    onValueChange = model::setDescription,
                    label = { Text(overridableStringResource(AppResources.string.report_issue_description_hint)) },
                    minLines = 2,
                    maxLines = 5,
                )
                // The error line is added below the description only while ui.error is non-null.
                ui.error?.let { err ->
                    Spacer(Modifier.height(8.dp))
                    Text(err, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
    )
}
