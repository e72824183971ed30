package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors.redAccent

/** Nút Đăng xuất */
val logoutButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = overridableStringResource(R.string.logout),
        color = redAccent
    )
}
