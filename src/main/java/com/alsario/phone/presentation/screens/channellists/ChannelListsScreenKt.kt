/*
 * Shows the user's channel lists and lets them be created, renamed, reordered and deleted. Once a
 * list is opened, the same screen shows that list's channels, which can be reordered, removed or
 * added from a searchable picker. All data comes from the view model's uiState, and every action
 * calls back into the view model. Only transient dialog state is kept locally with remember.
 * Whether the index or the detail is shown depends only on state.openList, so opening and leaving
 * a list never changes navigation. It only changes that field.
 */
@file:JvmName("ChannelListsScreenKt")
package com.alsario.phone.presentation.screens.channellists

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.UserChannelList
import com.alsario.phone.domain.model.UserChannelListDetail
import com.alsario.phone.presentation.theme.ThemeColors.cyan as cyanState
import com.alsario.phone.presentation.theme.ThemeColors.darkBackground
import com.alsario.phone.presentation.theme.ThemeColors.darkSurface
import com.alsario.phone.presentation.theme.ThemeColors.gray
import com.alsario.phone.presentation.theme.ThemeColors.lightGray
import com.alsario.phone.presentation.theme.ThemeColors.opaqueBlack
import com.alsario.phone.presentation.theme.ThemeColors.white
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.Locale

/**
 * Channel lists screen: the index of lists and, once a list is opened, its channels.
 */
@Composable
fun ChannelListsScreen(
    onNavigateBack: () -> Unit,
    viewModel: ChannelListsViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so updates stop while the screen is not at least
    // started. Every branch below reads this one snapshot.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // A non-null value means the name dialog is showing. A target with a null listId creates a new
    // list; a target with an id renames that list.
    val nameDialog = remember { mutableStateOf<NameDialogTarget?>(null) }
    // Holds the list awaiting delete confirmation; the dialog shows only while this is non-null.
    val deleteTarget = remember { mutableStateOf<UserChannelList?>(null) }
    val showPicker = remember { mutableStateOf(false) }
    // The open list's detail. Null means the index is shown. The back button, title, edit icon,
    // FAB and picker all branch on it.
    val open = state.openList

    // Android back inside a detail returns to the list index
    BackHandler(enabled = open != null) { viewModel.closeList() }

    Box(modifier = Modifier.fillMaxSize().background(opaqueBlack)) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // Mirrors the BackHandler: in a detail view the arrow only closes the list, and it
                // leaves the screen only from the index.
                IconButton(onClick = { if (open != null) viewModel.closeList() else onNavigateBack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = white)
                }
                // The title is the open list's name, falling back to the generic title on the
                // index. Long names are cut to one line with an ellipsis.
                Text(text = open?.list?.name ?: overridableStringResource(R.string.channel_lists_title),
                    style = MaterialTheme.typography.titleLarge, color = white,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f),
                    maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (open != null)
                    // Renaming starts from the current name, and the list id makes the dialog
                    // confirm as a rename rather than a create.
                    IconButton(onClick = { nameDialog.value = NameDialogTarget(open.list.id, open.list.name) }) {
                        Icon(Icons.Default.Edit, contentDescription = null, tint = white)
                    }
                // A small spinner for background work, separate from the full-screen one used for
                // the first load.
                if (state.isBusy) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = cyanState,
                        strokeWidth = 2.dp)
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }

            // Tapping the error text clears it through the view model; it has no other close
            // control.
            state.error?.let {
                Text(text = it, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(horizontal = 16.dp).clickable(onClick = viewModel::clearError))
            }

            when {
                // The order of these branches matters. The full-screen spinner appears only while
                // loading with no lists yet, so a reload keeps existing rows visible. The
                // not-included message comes before the detail, so a disabled feature hides an
                // open list too.
                state.isLoading && state.lists.isEmpty() ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = cyanState)
                    }
                !state.enabled -> CenteredMessage(overridableStringResource(R.string.channel_lists_not_included))
                open != null -> ListDetail(open, viewModel::removeChannel, viewModel::moveChannel)
                state.lists.isNotEmpty() -> LazyColumn(
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 96.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Rows are keyed by list id, so items keep their identity when reordered. With
                    // 3 lists, index 0 cannot move up and index 2 cannot move down.
                    itemsIndexed(state.lists, key = { _, it -> it.id }) { index, list ->
                        ListRow(list, canMoveUp = index > 0, canMoveDown = index < state.lists.size - 1,
                            onClick = { viewModel.openList(list.id) },
                            onMove = { delta -> viewModel.moveList(list.id, delta) },
                            onDelete = { deleteTarget.value = list })
                    }
                }
                else -> CenteredMessage(overridableStringResource(R.string.channel_lists_empty))
            }
        }

        // The index view creates lists; the detail view adds channels to the open list.
        if (state.enabled && !state.isLoading)
            // The FAB appears only when the feature is enabled and nothing is loading. Its action
            // depends on the view: in a detail it opens the channel picker, and on the index it
            // opens a blank create dialog.
            FloatingActionButton(
                onClick = { if (open != null) showPicker.value = true
                    else nameDialog.value = NameDialogTarget(null, "") },
                containerColor = cyanState,
                modifier = Modifier.align(Alignment.BottomEnd).padding(24.dp),
            ) {
                Icon(if (open != null) Icons.Default.Add else Icons.Default.CreateNewFolder,
                    contentDescription = null)
            }
    }

    // The confirm path is chosen by listId: null creates a list and a value renames that list. The
    // dialog closes after either call.
    nameDialog.value?.let { target ->
        val title = overridableStringResource(if (target.listId == null) R.string.channel_lists_new else R.string.channel_lists_rename)
        NameDialog(target.initial, title, onDismiss = { nameDialog.value = null },
            onConfirm = { name ->
                if (target.listId == null) viewModel.createList(name)
                else viewModel.renameList(target.listId, name)
                nameDialog.value = null
            })
    }

    // Deleting happens only after this confirmation. The message names the list being removed.
    deleteTarget.value?.let { list ->
        AlertDialog(
            onDismissRequest = { deleteTarget.value = null },
            confirmButton = {
                TextButton(onClick = { viewModel.deleteList(list.id); deleteTarget.value = null }) {
                    Text(text = overridableStringResource(R.string.channel_lists_delete))
                }
            },
            dismissButton = {
                TextButton(onClick = { deleteTarget.value = null }) {
                    Text(text = overridableStringResource(android.R.string.cancel))
                }
            },
            title = { Text(text = overridableStringResource(R.string.channel_lists_delete_title)) },
            text = { Text(text = overridableStringResource(R.string.channel_lists_delete_message, list.name)) },
        )
    }

    // The picker is drawn only while a list is open, because it filters against that list's
    // channels.
    if (showPicker.value && open != null) {
        // Exclude channels already in the list.
        val inList = open.channels.map { it.mediaContentId.toString() }.toSet()
        val eligible = state.allChannels.filter { it.id !in inList }
        ChannelPickerDialog(eligible, onDismiss = { showPicker.value = false },
            onSelect = { channel -> channel.id.toLongOrNull()?.let { viewModel.addChannel(it) } })
    }
}

@Composable
fun NameDialog(
    initial: String,
    title: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    /**
     * Seeded from initial only when the dialog enters composition. The caller removes the dialog
     * by nulling its target, so each opening starts fresh from that target's text.
     */
    val name: MutableState<String> = remember { mutableStateOf(initial) }
    /**
     * Confirm is disabled while the text is blank and passes the trimmed text. Input "  Sports  "
     * is confirmed as "Sports", and "   " cannot be confirmed at all.
     */
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(name.value.trim()) }, enabled = name.value.isNotBlank()) {
                Text(text = overridableStringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = overridableStringResource(android.R.string.cancel))
            }
        },
        title = { Text(text = title) },
        text = {
            OutlinedTextField(value = name.value, onValueChange = { name.value = it }, singleLine = true)
        },
    )
}

@Composable
fun ListRow(
    list: UserChannelList,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onClick: () -> Unit,
    onMove: (Int) -> Unit,
    onDelete: () -> Unit,
) {
    // The clip comes before the background so the fill has rounded corners. The whole row opens
    // the list, while the icon buttons handle their own taps.
    Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
        .background(darkBackground)
        .clickable(onClick = onClick)
        .padding(start = 16.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = list.name, style = MaterialTheme.typography.titleMedium, color = white,
                maxLines = 1)
            // Shows the list's channel count from the summary model, so the index never needs each
            // list's channels.
            Text(text = overridableStringResource(R.string.channel_lists_count, list.channelCount),
                style = MaterialTheme.typography.bodySmall, color = lightGray)
        }
        // List rows report a relative step of -1 or +1. Channel rows in ListDetail report a target
        // index instead.
        IconButton(onClick = { onMove(-1) }, enabled = canMoveUp) {
            Icon(Icons.Default.KeyboardArrowUp, contentDescription = null,
                tint = if (canMoveUp) white else gray)
        }
        IconButton(onClick = { onMove(1) }, enabled = canMoveDown) {
            Icon(Icons.Default.KeyboardArrowDown, contentDescription = null,
                tint = if (canMoveDown) white else gray)
        }
        // Only asks for deletion; the caller shows the confirmation dialog.
        IconButton(onClick = onDelete) {
            Icon(Icons.Default.Delete, contentDescription = null, tint = lightGray)
        }
    }
}

@Composable
fun ListDetail(
    detail: UserChannelListDetail,
    onRemove: (Long) -> Unit,
    onMove: (Long, Int) -> Unit,
) {
    // An empty list shows a message instead of an empty LazyColumn.
    if (detail.channels.isEmpty()) {
        CenteredMessage(overridableStringResource(R.string.channel_lists_no_channels)); return
    }
    LazyColumn(
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 96.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Entries are keyed by mediaContentId, so one list must not hold the same channel twice;
        // LazyColumn rejects duplicate keys.
        itemsIndexed(detail.channels, key = { _, it -> it.mediaContentId }) { index, entry ->
            Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(darkBackground)
                .padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                ChannelLogo(entry.imageUrl)
                Spacer(modifier = Modifier.width(10.dp))
                Text(text = entry.title, style = MaterialTheme.typography.bodyMedium, color = white,
                    modifier = Modifier.weight(1f), maxLines = 2)
                // Passes a step of -1, as the view model's moveChannel takes; the first entry
                // cannot move up.
                IconButton(onClick = { onMove(entry.mediaContentId, -1) }, enabled = index > 0) {
                    Icon(Icons.Default.KeyboardArrowUp, contentDescription = null,
                        tint = if (index > 0) white else gray)
                }
                // Moving down is disabled on the last entry. With 5 entries, index 4 has no down
                // move, and index 2 moves one step to index 3.
                IconButton(onClick = { onMove(entry.mediaContentId, 1) },
                    enabled = index < detail.channels.size - 1) {
                    Icon(Icons.Default.KeyboardArrowDown, contentDescription = null,
                        tint = if (index < detail.channels.size - 1) white else gray)
                }
                // Removal is by mediaContentId, the same id used for the row key and for moves.
                IconButton(onClick = { onRemove(entry.mediaContentId) }) {
                    Icon(Icons.Default.Delete, contentDescription = null, tint = lightGray)
                }
            }
        }
    }
}

@Composable
fun ChannelLogo(url: String?) {
    // A fixed 40dp tile, so rows line up whether or not a logo loads.
    Box(modifier = Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)).background(darkSurface),
        contentAlignment = Alignment.Center) {
        // A null or blank URL shows the placeholder icon instead of a load attempt.
        if (!url.isNullOrBlank()) {
            AsyncImage(model = url, contentDescription = null,
                contentScale = ContentScale.Fit, modifier = Modifier.fillMaxSize().padding(4.dp))
        } else {
            Icon(Icons.Default.LiveTv, contentDescription = null, tint = gray, modifier = Modifier.size(20.dp))
        }
    }
}

@Composable
fun ChannelPickerDialog(
    channels: List<Channel>,
    onDismiss: () -> Unit,
    onSelect: (Channel) -> Unit,
) {
    // The search text lives only as long as the dialog, so it resets each time the picker opens.
    val filter = remember { mutableStateOf("") }
    val q = filter.value
    // The filtered list is cached by channels and query. Reading q here makes typing recompute it.
    // The query is trimmed and lowercased with Locale.ROOT and matched as a substring of the
    // lowercased name, so " news" matches "World News". An empty query shows every channel.
    val items = remember(channels, q) {
        val query = filter.value.trim().lowercase(Locale.ROOT)
        if (query.isEmpty()) channels
        else channels.filter { it.name.lowercase(Locale.ROOT).contains(query) }
    }
    // Selecting a channel does not close the picker, so several can be added in a row. Only cancel
    // or an outside tap closes it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = overridableStringResource(android.R.string.cancel))
            }
        },
        title = { Text(text = overridableStringResource(R.string.channel_lists_add_channels)) },
        text = {
            Column {
                OutlinedTextField(value = filter.value, onValueChange = { filter.value = it },
                    singleLine = true, modifier = Modifier.fillMaxWidth())
                LazyColumn {
                    // Keyed by channel id; added channels leave this list when the caller
                    // recomputes the eligible channels.
                    items(items, key = { it.id }) { channel ->
                        Row(modifier = Modifier.fillMaxWidth().clickable { onSelect(channel) },
                            verticalAlignment = Alignment.CenterVertically) {
                            ChannelLogo(channel.logoUrl)
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(text = channel.name, style = MaterialTheme.typography.bodyMedium,
                                maxLines = 1)
                        }
                    }
                }
            }
        },
    )
}

@Composable
fun CenteredMessage(text: String) {
    // Fills the space it is given so the message stays centered in whichever area replaces a list.
    Box(modifier = Modifier.fillMaxSize().padding(32.dp)) {
        Text(text = text, style = MaterialTheme.typography.bodyLarge, color = lightGray,
            modifier = Modifier.align(Alignment.Center))
    }
}
