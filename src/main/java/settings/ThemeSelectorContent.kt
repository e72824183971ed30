/*
 * Lays out the theme chooser as a rounded dark card with a title above a lazy list. The list's
 * first entry is the default theme and the remaining entries come from ContentCard. The same
 * expandedState, themeState and viewModel go to both, so every entry reads one selected theme and
 * shares one expanded flag. The themes list is handed only to ContentCard, and the default entry
 * is built independently of it.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.AppTheme
import com.alsario.phone.presentation.theme.AppThemeViewModel
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun ThemeSelectorContent(
    expandedState: MutableState<Boolean>,
    themeState: State<String>,
    viewModel: AppThemeViewModel,
    themes: List<AppTheme>
) {
    // Clipping before the background rounds the dark fill, and padding after it keeps the content
    // inset inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ThemeColors.darkBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = overridableStringResource(R.string.settings_app_theme_title),
            color = ThemeColors.white,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(Modifier.height(12.dp))
        LazyColumn {
            // The default entry sits in its own item block, so it always comes first, even when
            // themes is empty.
            item {
                ThemeDefaultItemContent(viewModel, themeState, expandedState)
            }
            // It is called directly in the list scope rather than inside item, so whatever it adds
            // joins the same LazyColumn after the default entry.
            ContentCard(expandedState, themeState, viewModel, themes)
        }
    }
}
