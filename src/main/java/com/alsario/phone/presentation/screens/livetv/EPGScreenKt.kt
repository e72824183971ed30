/*
 * Renders one day's schedule of channels and their programs, shows a detail sheet for a chosen
 * program and formats program times for display. EPGScreen collects three flows from two view
 * models: the channel list from LiveTVViewModel, and loading state plus a map of schedule data
 * keyed by channel id from EPGViewModel. Channel loading must finish first, because schedule
 * loading only runs once the channel list is non-empty, and again whenever the picked date
 * changes. Each channel row is a ChannelEPGCard with a horizontal strip of ProgramChip items.
 * Tapping a chip stores the program and channel in screen state, and ProgramDetailSheet stays
 * visible until both are cleared.
 */
@file:JvmName("EPGScreenKt")
package com.alsario.phone.presentation.screens.livetv

import android.app.DatePickerDialog
import app.player.PlaybackNotice
import app.util.DateTimeParser
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.EPGData
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.components.PremiumLockBadge
import com.alsario.phone.presentation.player.PlaybackNoticeDialog
import com.alsario.phone.presentation.theme.ThemeColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.flow.distinctUntilChanged
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Draws one channel row. The top is a tappable header with logo, name, category and optional
 * badges. Below it is either a horizontal strip of that channel's programs or a no-programming
 * line. A null epgData is handled like an empty program list, so channels without schedule data
 * still show their header. The header row and the round play button both call onChannelClick.
 */
@Composable
fun ChannelEPGCard(
    channel: Channel,
    epgData: EPGData?,
    onChannelClick: () -> Unit,
    onProgramClick: (EPGProgram) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.opaqueBlack)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // Channel header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onChannelClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(ThemeColors.darkSurface),
                contentAlignment = Alignment.Center
            ) {
                // With no logo URL, the first two characters of the name are shown in upper case
                // as a placeholder. So "news" becomes "NE", and a one-letter name shows just that
                // letter.
                if (channel.logoUrl != null) {
                    AsyncImage(
                        model = channel.logoUrl,
                        contentDescription = channel.name,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(6.dp),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    Text(
                        text = channel.name.take(2).uppercase(),
                        style = MaterialTheme.typography.labelMedium,
                        color = ThemeColors.lightGray,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) gives the text column all the width left after the logo and the button.
            // This keeps the play button on the right edge, and long names are cut to one line
            // with an ellipsis.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = channel.name,
                    style = MaterialTheme.typography.bodyMedium,
                    color = ThemeColors.white,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = channel.category,
                    style = MaterialTheme.typography.labelSmall,
                    color = ThemeColors.gray
                )

                // Premium badge
                if (channel.isPremiumLocked) {
                    PremiumLockBadge(
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }

                // Radio badge
                if (channel.isRadio) {
                    Box(
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .background(Color.Gray.copy(alpha = 0.9f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = R.string.channel_radio_badge.overridableStringResource(),
                            style = MaterialTheme.typography.labelSmall,
                            color = Color.White,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // Uses the same callback as the header row, so this button triggers the same channel
            // action as tapping anywhere on the header.
            IconButton(
                onClick = onChannelClick,
                modifier = Modifier
                    .size(36.dp)
                    .background(ThemeColors.cyan.copy(alpha = 0.15f), CircleShape),
                content = {
                    Icon(
                        Icons.Default.PlayArrow,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = ThemeColors.cyan
                    )
                }
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Programs
        val programs = epgData?.programs ?: emptyList()
        // sortedBy on the startTime strings compares them character by character. Chip order
        // therefore follows that string ordering, not parsed times.
        val sortedPrograms = programs.sortedBy { it.startTime }
        // The list state below is keyed on the first program's id and the list size. It is
        // rebuilt, and its start position recomputed, only when those change. Ordinary
        // recompositions keep the user's horizontal scroll position, and the clock is read only
        // when the state is built.
        if (sortedPrograms.isNotEmpty()) {
            // Start the row at the first program that has not ended yet
            val programListState = remember(sortedPrograms.firstOrNull()?.id, sortedPrograms.size) {
                val now = System.currentTimeMillis()
                // indexOfFirst finds the first program whose parsed end time is after now. It
                // gives -1 when every program has ended, and that is raised to 0 so the row starts
                // at the beginning. Example: end times 9:00, 10:00 and 11:00 with now at 9:30 give
                // index 1, so the finished 9:00 program starts off screen.
                val firstUpcomingIndex = sortedPrograms.indexOfFirst {
                    DateTimeParser.toEpochMillis(it.endTime) > now
                }.coerceAtLeast(0)
                LazyListState(firstVisibleItemIndex = firstUpcomingIndex)
            }

            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                state = programListState
            ) {
                // Each chip forwards its own program to onProgramClick. The card itself keeps no
                // selection.
                items(sortedPrograms) { program ->
                    ProgramChip(
                        program = program,
                        isSelected = false,
                        onClick = { onProgramClick(program) }
                    )
                }
            }
        } else {
            // The 52dp start padding equals the 40dp logo plus the 12dp spacer, so the message
            // lines up under the channel name.
            Text(
                text = R.string.epg_no_programming.overridableStringResource(),
                style = MaterialTheme.typography.bodySmall,
                color = ThemeColors.gray,
                modifier = Modifier.padding(start = 52.dp)
            )
        }
    }
}

/**
 * Hosts the whole guide: a top bar with a date picker, then a loading, error, empty or
 * channel-list body, an optional playback notice and the program detail sheet. The selected
 * program and selected channel are two separate nullable states. They are set together and cleared
 * together, and the sheet shows only while both are non-null. onPlay may be null, in which case
 * the sheet's play action just closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EPGScreen(
    onNavigateBack: () -> Unit,
    onChannelClick: (Channel) -> Unit,
    onPlay: ((Channel, EPGProgram?) -> Unit)?,
    liveTvViewModel: LiveTVViewModel = hiltViewModel(),
    epgViewModel: EPGViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. The
    // screen then keeps the last values it received.
    val liveTvState by liveTvViewModel.uiState.collectAsStateWithLifecycle()
    val epgState by epgViewModel.uiState.collectAsStateWithLifecycle()
    val epgData by epgViewModel.epgData.collectAsStateWithLifecycle()
    var selectedProgram by remember { mutableStateOf<EPGProgram?>(null) }
    var selectedChannel by remember { mutableStateOf<Channel?>(null) }

    var showingPlaybackNotice by remember { mutableStateOf<PlaybackNotice?>(null) }

    // Remembered per onChannelClick, so rows receive the same lambda instance across
    // recompositions unless the caller passes a new callback.
    val handleChannelClick: (Channel) -> Unit = remember(onChannelClick) {
        { channel -> onChannelClick(channel) }
    }

    // While a notice is set, the PlaybackNoticeDialog is shown. All three of its callbacks only
    // clear the notice, so any choice dismisses it.
    showingPlaybackNotice?.let { notice ->
        PlaybackNoticeDialog(
            notice,
            { showingPlaybackNotice = null },
            { showingPlaybackNotice = null },
            { showingPlaybackNotice = null }
        )
    }

    // The chosen day starts as today's date in the system default zone. It survives recomposition
    // but resets if the screen leaves composition.
    var selectedDate by remember { mutableStateOf(LocalDate.now()) }

    val context = LocalContext.current
    // The dialog is rebuilt whenever selectedDate changes, so it always opens on the current
    // selection. DatePickerDialog counts months from zero while LocalDate uses 1 to 12, which is
    // why one is subtracted here and added back in the callback. For example, March is passed as
    // 2, and a returned 2 becomes month 3.
    val datePicker = remember(selectedDate) {
        DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                selectedDate = LocalDate.of(year, month + 1, dayOfMonth)
                epgViewModel.selectDate(selectedDate.toString())
            },
            selectedDate.year,
            selectedDate.monthValue - 1,
            selectedDate.dayOfMonth
        )
    }

    // Runs once when the screen enters composition. Keying on Unit means recompositions do not run
    // it again.
    LaunchedEffect(Unit) { liveTvViewModel.loadChannels() }

    val scrollState = rememberLazyListState()

    // Restarts whenever the channel list or the selected date changes. Nothing is requested while
    // the list is empty, so schedule data is only asked for after channels arrive. Each restart
    // scrolls back to the first channel, then asks for the schedules of the visible channels and
    // fifteen on each side, again whenever the visible window changes.
    LaunchedEffect(liveTvState.channels, selectedDate) {
        if (liveTvState.channels.isNotEmpty()) {
            scrollState.scrollToItem(0)
            snapshotFlow { scrollState.firstVisibleItemIndex to scrollState.layoutInfo.visibleItemsInfo.size }
                .distinctUntilChanged()
                .collect(VisibleChannelsCollector(liveTvState.channels, epgViewModel, selectedDate.toString()))
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.opaqueBlack)
    ) {
        EPGTopBar(
            selectedDate = selectedDate,
            onNavigateBack = onNavigateBack,
            onTodayClick = { datePicker.show() },
        )

        // Loading
        if (liveTvState.isLoading || epgState.isLoading) {
            // Loading in either view model takes priority over errors and content, and the whole
            // body is replaced by the spinner. Only the channel view model's error is checked
            // below.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                showLoading(text = R.string.epg_loading.overridableStringResource())
            }
        }
        // Error
        else if (liveTvState.error != null) {
            // Retry goes to the channel view model. Schedule data is requested again by the effect
            // above once the channel list changes and is non-empty.
            showError(
                message = liveTvState.error ?: "",
                onRetry = { liveTvViewModel.loadChannels() },
                modifier = Modifier.fillMaxSize()
            )
        }
        // Empty
        else if (liveTvState.channels.isEmpty()) {
            // Reached only when loading has finished without an error and no channels exist.
            EmptyEPGState()
        }
        // EPG Table
        else {
            // The 80dp bottom padding leaves empty space after the last card.
            LazyColumn(
                state = scrollState,
                contentPadding = PaddingValues(bottom = 80.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // Each channel finds its schedule by looking up its id in the map. A missing entry
                // passes null, and the card shows its no-programming text. Tapping a chip records
                // both the program and its channel, which makes the sheet below appear.
                items(liveTvState.channels) { channel ->
                    ChannelEPGCard(
                        channel = channel,
                        epgData = epgData[channel.id],
                        onChannelClick = { handleChannelClick(channel) },
                        onProgramClick = { program ->
                            selectedProgram = program
                            selectedChannel = channel
                        }
                    )
                }
            }
        }
    }

    // ── Program Detail Sheet ──
    selectedChannel?.let { channel ->
        selectedProgram?.let { program ->
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // skipPartiallyExpanded makes the sheet open fully rather than stopping half way.
            // Dismissing clears both selections, which removes the sheet from composition.
            ModalBottomSheet(
                onDismissRequest = {
                    selectedProgram = null
                    selectedChannel = null
                },
                sheetState = sheetState,
                containerColor = ThemeColors.darkBackground,
                contentColor = ThemeColors.white
            ) {
                // hasSecondaryAction is true only for a live program. The secondary action passes
                // channel and program to onPlay when it is set, then closes the sheet. The primary
                // action closes the sheet first and then runs the channel-click handler.
                ProgramDetailSheet(
                    channel = channel,
                    program = program,
                    hasSecondaryAction = program.isLive,
                    onSecondaryAction = { onPlay?.invoke(channel, program); selectedProgram = null; selectedChannel = null },
                    onPrimaryAction = { selectedProgram = null; selectedChannel = null; handleChannelClick(channel) }
                )
            }
        }
    }

}

/**
 * Shows a back button, the title and the selected date. On the right are a today marker and a
 * calendar button; the screen uses the calendar button's callback to open the date picker.
 */
@Composable
fun EPGTopBar(
    selectedDate: LocalDate,
    onNavigateBack: () -> Unit,
    onTodayClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    colors = listOf(ThemeColors.darkBackground, ThemeColors.opaqueBlack)
                )
            )
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = onNavigateBack,
                colors = IconButtonDefaults.iconButtonColors(contentColor = ThemeColors.white),
                content = { Icon(Icons.Default.ArrowBack, contentDescription = null) }
            )

            Column {
                Text(
                    text = R.string.epg_title.overridableStringResource(),
                    style = MaterialTheme.typography.titleLarge,
                    color = ThemeColors.white,
                    fontWeight = FontWeight.Bold
                )
                // The pattern gives the full weekday name, a two-digit day, the short month name
                // and a four-digit year. Names come from the device's default locale.
                Text(
                    text = selectedDate.format(DateTimeFormatter.ofPattern("EEEE, dd MMM yyyy")),
                    style = MaterialTheme.typography.bodySmall,
                    color = ThemeColors.gray
                )
            }
        }

        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Compared with LocalDate.now() on each recomposition, so the marker appears only
            // while the chosen day is today in the system zone.
            if (selectedDate == LocalDate.now()) {
                Box(
                    modifier = Modifier
                        .background(ThemeColors.cyan.copy(alpha = 0.15f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                ) {
                    Text(
                        text = R.string.epg_today.overridableStringResource(),
                        style = MaterialTheme.typography.labelSmall,
                        color = ThemeColors.cyan,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            IconButton(
                onClick = onTodayClick,
                colors = IconButtonDefaults.iconButtonColors(contentColor = ThemeColors.cyan),
                content = { Icon(Icons.Default.CalendarToday, contentDescription = null) }
            )
        }
    }
}

/**
 * Full-screen placeholder for when there are no channels. It shows an icon, a no-programming
 * heading and a second line of explanatory text.
 */
@Composable
fun EmptyEPGState() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(Icons.Default.Schedule, contentDescription = null, modifier = Modifier.size(64.dp), tint = ThemeColors.gray)
            Text(text = R.string.epg_no_programming.overridableStringResource(), style = MaterialTheme.typography.titleMedium, color = ThemeColors.white, fontWeight = FontWeight.Medium)
            Text(text = R.string.epg_auto_update.overridableStringResource(), style = MaterialTheme.typography.bodyMedium, color = ThemeColors.gray)
        }
    }
}

// ── Program Chip ─────────────────────────────────────────────────────────────
@Composable
fun ProgramChip(program: EPGProgram, isSelected: Boolean, onClick: () -> Unit) {
    // A program counts as live when isLive is true. Live chips get a 15% cyan background,
    // cyan time text and a cyan-to-blue gradient border. Other chips get a half-transparent
    // surface with no border. isSelected only switches the title weight from medium to bold.
    val isLive = program.isLive
    val chipBackground = if (isLive) ThemeColors.cyan.copy(0.15f) else ThemeColors.darkSurface.copy(0.5f)
    val chipBorder = if (isLive) ThemeColors.cyan else Color.Transparent

    // The fixed 160dp width keeps every chip the same size in the row whatever the title length.
    // Long titles are cut to one line with an ellipsis.
    Card(
        modifier = Modifier
        .width(160.dp)
        .clickable(onClick = onClick),
    shape = RoundedCornerShape(10.dp),
    colors = CardDefaults.cardColors(containerColor = chipBackground),
    border = if (isLive) CardDefaults.outlinedCardBorder().copy(width = 1.dp, brush = androidx.compose.ui.graphics.Brush.linearGradient(listOf(ThemeColors.cyan, ThemeColors.blueState.value))) else null
    ) {
        Column(modifier = Modifier.padding(10.dp)) {
            Text(
                text = program.title,
                style = MaterialTheme.typography.bodySmall,
                color = ThemeColors.white,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Both ends go through formatTime. Each shows local clock time, or the raw string when
            // the parsed value is zero or negative.
            Text(
                text = "${formatTime(program.startTime)} - ${formatTime(program.endTime)}",
                style = MaterialTheme.typography.labelSmall,
                color = if (isLive) ThemeColors.cyan else ThemeColors.gray
            )
        }
    }
}

// ── Program Detail Sheet ─────────────────────────────────────────────────────
@Composable
fun ProgramDetailSheet(
    channel: Channel,
    program: EPGProgram,
    hasSecondaryAction: Boolean,
    onSecondaryAction: () -> Unit,
    onPrimaryAction: () -> Unit
) {
    // Lays out the channel header, then the program title, the time range with a live tag, an
    // optional progress bar, the description and the category. The action buttons come last.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(ThemeColors.darkSurface),
                contentAlignment = Alignment.Center
            ) {
                if (channel.logoUrl != null) {
                    AsyncImage(
                        model = channel.logoUrl, contentDescription = channel.name,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(6.dp), contentScale = ContentScale.Fit)
                } else {
                    Text(text = channel.name.take(2).uppercase(), style = MaterialTheme.typography.labelMedium, color = ThemeColors.lightGray, fontWeight = FontWeight.Bold)
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                Text(text = channel.name, style = MaterialTheme.typography.bodyMedium, color = ThemeColors.white, fontWeight = FontWeight.Bold)
                Text(text = channel.category, style = MaterialTheme.typography.labelSmall, color = ThemeColors.gray)
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = program.title,
            style = MaterialTheme.typography.titleLarge,
            color = ThemeColors.white,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(Icons.Default.Schedule, contentDescription = null, modifier = Modifier.size(16.dp), tint = ThemeColors.cyan)
            Text(text = "${formatTime(program.startTime)} - ${formatTime(program.endTime)}", style = MaterialTheme.typography.bodyMedium, color = ThemeColors.lightGray)

            if (program.isLive) {
                Box(
                    modifier = Modifier
                        .background(Color.Red, RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    Text(text = R.string.epg_live.overridableStringResource(), style = MaterialTheme.typography.labelSmall, color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                }
            }
        }

        // The bar is shown only for a live program with progress above zero. Progress is converted
        // to Float for the indicator, which fills in proportion on a 0 to 1 scale, so 0.25 fills a
        // quarter of the track.
        if (program.isLive && program.progress > 0) {
            Spacer(modifier = Modifier.height(12.dp))
            LinearProgressIndicator(
                progress = { program.progress.toFloat() },
                modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)),
                color = ThemeColors.cyan,
                trackColor = ThemeColors.darkSurface
            )
        }

        // isNullOrBlank skips null, empty and whitespace-only descriptions, so no empty gap is
        // left. The same check guards the category tag below.
        if (!program.description.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = program.description ?: "",
                style = MaterialTheme.typography.bodyMedium,
                color = ThemeColors.lightGray,
                lineHeight = 22.sp
            )
        }

        if (!program.category.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .background(ThemeColors.darkSurface, RoundedCornerShape(8.dp))
                    .padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                Text(text = program.category ?: "", style = MaterialTheme.typography.labelSmall, color = ThemeColors.lightGray)
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // With a secondary action there are two buttons: the filled play button runs
        // onPrimaryAction, and the outlined schedule button runs onSecondaryAction. Without one, a
        // single filled schedule button runs onSecondaryAction. All buttons show icons only, with
        // no text.
        if (hasSecondaryAction) {
            Button(onClick = onPrimaryAction, modifier = Modifier.fillMaxWidth().height(50.dp), shape = RoundedCornerShape(14.dp), colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.cyan), content = { Icon(Icons.Default.PlayArrow, contentDescription = null) })
            Spacer(modifier = Modifier.height(10.dp))
            OutlinedButton(onClick = onSecondaryAction, modifier = Modifier.fillMaxWidth().height(50.dp), shape = RoundedCornerShape(14.dp), content = { Icon(Icons.Default.Schedule, contentDescription = null) })
        } else {
            Button(onClick = onSecondaryAction, modifier = Modifier.fillMaxWidth().height(50.dp), shape = RoundedCornerShape(14.dp), colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.cyan), content = { Icon(Icons.Default.Schedule, contentDescription = null) })
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Converts a program time string to local clock time with the "h:mm a" pattern. For example, a
 * value meaning 14:05 local time becomes "2:05 PM", with the AM/PM marker taken from the default
 * locale. If the parsed epoch value is zero or negative, the input string is returned unchanged.
 * The system default time zone is read on every call, so results follow any zone change on the
 * device.
 */
fun formatTime(timeString: String): String {
    val millis = DateTimeParser.toEpochMillis(timeString)
    if (millis <= 0) return timeString
    val instant = Instant.ofEpochMilli(millis)
    return instant.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("h:mm a"))
}
