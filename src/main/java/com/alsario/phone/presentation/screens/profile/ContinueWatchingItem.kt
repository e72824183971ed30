/*
 * Opens the continue watching section in a lazy list: a 20 dp spacer first pushes the heading down
 * from whatever item comes before it, then sectionHeader receives the play icon and the section
 * title. As a singleton object with no fields, the same instance serves every place it is used.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

private object ContinueWatchingItem : @Composable LazyItemScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(20.dp))
                    sectionHeader(
                        icon = Icons.Filled.PlayCircleOutline,
                        title = AppResources.string.profile_section_continue_watching.overridableStringResource(),
                    )
    }

}
