package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

/** Nhãn xác nhận trong dialog PIN — Verify hoặc Save */
fun pinDialogActionLabel(isVerify: Boolean): @Composable RowScope.() -> Unit = {
    Text(
        if (isVerify) overridableStringResource(R.string.settings_profiles_verify_pin_action)
        else overridableStringResource(R.string.save)
    )
}
