/*
 * Renders the devices section header as a lazy list item after a 20 dp gap, with a devices icon
 * and no action.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Devices
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

class DevicesSectionItem(
    val state: ProfileUiState,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(20.dp))
        // The title is a format resource filled with the device count. For example, three entries
        // in state.devices format it with 3, and an empty list formats it with 0.
        sectionHeader(
            icon = Icons.Default.Devices,
            title = overridableStringResource(AppResources.string.profile_section_devices, state.devices.size),
        )
    }
}
