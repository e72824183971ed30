/*
 * Builds the body of a language-picking dialog: a rounded dark card with a title, a short message,
 * a scrolling list of options and a right-aligned cancel button. LanguageOption draws each
 * option row, selected when its code is the current selection, and reports that code. The dialog
 * keeps no state of its own, so the caller owns selectedLanguage and must update it when a choice
 * is reported. Closing without a choice goes only through onDismiss.
 */
package settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.util2.LanguageManager
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * selectedLanguage is nullable, and a null selection leaves every row unselected.
 */
@Composable
fun LanguageSelectionDialogContent(
    languages: List<LanguageManager.Language>,
    selectedLanguage: String?,
    onLanguageSelected: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The clip comes before the background, so the dark fill takes the 12dp rounded corners. The
    // padding comes after it, so the 16dp inset stays inside the coloured area.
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
            text = overridableStringResource(R.string.language_dialog_title),
            color = ThemeColors.white,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = overridableStringResource(R.string.language_dialog_message),
            color = ThemeColors.gray,
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(Modifier.height(12.dp))        
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // No key is given, so rows are identified by position. A row reports its code.
            items(languages) { language ->
                LanguageOption(language, language.code == selectedLanguage) { onLanguageSelected(language.code) }
            }
        }
        Spacer(Modifier.height(12.dp))
        // End arrangement pushes the single cancel button to the right edge of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(), 
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(onClick = onDismiss) {
                CancelButtonContent()
            }
        }
    }
}
