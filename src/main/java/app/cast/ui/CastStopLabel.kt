package app.cast.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

// Content of the "stop casting" text button.
val CastStopLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = overridableStringResource(R.string.cast_stop),
        color = ThemeColors.redAccent,
    )
}
