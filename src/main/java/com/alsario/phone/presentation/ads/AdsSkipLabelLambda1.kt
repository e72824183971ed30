/*
 * Provides row content that renders the overridable skip string in white, for composables whose
 * slot takes RowScope content.
 */
package com.alsario.phone.presentation.ads

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

internal object AdsSkipLabelLambda1 {
    /**
     * As a val in an object, this is one lambda instance shared by every caller.
     */
    val skipLabel: @Composable RowScope.() -> Unit = {
        Text(text = overridableStringResource(R.string.ads_skip), color = Color.White)
    }
}
