package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.theme.ThemeColors.gray

/** Icon xóa profile — mờ cho profile chính. */
fun profileDeleteIcon(profile: ManagedProfile): @Composable () -> Unit = {
    val canDelete = !profile.isPrimary
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = overridableStringResource(R.string.settings_profiles_delete),
        modifier = Modifier.size(18.dp),
        tint =
            if (canDelete) gray
            else gray.copy(alpha = 0.35f)
    )
}
