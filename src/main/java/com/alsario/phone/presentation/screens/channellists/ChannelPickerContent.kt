/*
 * Typing flows through a StateSetter into the caller-owned query MutableState, whose value is read
 * back into the field on each recomposition. The list body comes from a ListScopeBuilder given
 * channelLists and onPick, so a chosen entry reaches the caller as a Long. Because the class is
 * itself a no-argument composable function type, an instance can be passed wherever such a lambda
 * is expected.
 */
package com.alsario.phone.presentation.screens.channellists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.domain.model.UserChannelListDetail
import com.alsario.phone.presentation.components.ListScopeBuilder
import com.alsario.phone.presentation.components.StateSetter

/** Query field above a height-capped list built from [channelLists]. */
class ChannelPickerContent(
    val channelLists: List<UserChannelListDetail>,
    val onPick: (Long) -> Unit,
    val query: MutableState<String>
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Reading the state here makes this composable recompose whenever the query changes.
        val q = query.value
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            OutlinedTextField(
                value = q,
                onValueChange = remember {
                    // Remembered without keys, so one setter instance is reused across
                    // recompositions.
                    StateSetter(
                        query,
                        2
                    )
                },
                label = ChannelPickerStyles.queryLabel,
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
            )
            LazyColumn(
                modifier = Modifier.heightIn(max = 360.dp),
                content = remember(channelLists, onPick) {
                    // Rebuilt only when channelLists or onPick changes, so unrelated
                    // recompositions reuse the same list content.
                    ListScopeBuilder(
                        1,
                        onPick,
                        channelLists
                    )
                }
            )
        }
    }
}
