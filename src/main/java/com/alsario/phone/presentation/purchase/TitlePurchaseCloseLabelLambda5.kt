/*
 * Supplies a Row-scoped composable that shows the overridable purchase-close string in light gray,
 * so it can serve as a button's row content.
 */
package com.alsario.phone.presentation.purchase

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

val TitlePurchaseCloseLabelLambda5: @Composable RowScope.() -> Unit = {
    Text(
        text = overridableStringResource(R.string.purchase_close),
        color = ThemeColors.lightGray
    )
}
