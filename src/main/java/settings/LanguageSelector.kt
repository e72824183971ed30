/*
 * Shows a settings row with the current app language and, on tap, a dialog for choosing a new one.
 * LanguageSelector reads the active language code from a LanguageManager's languageState flow,
 * turns it into a display name, and keeps a local flag for whether the dialog is showing.
 * LanguageSelectionDialog takes a fixed list of languages, keeps only those the
 * AppLanguageViewModel's backendLanguages also lists (the system entry always stays), and hands
 * the result to LanguageSelectionDialogContent. LanguageOption draws a single selectable language
 * row. A chosen code goes up through onLanguageSelected, and the dialog is hidden when onDismiss
 * is called.
 */
package settings

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import app.util2.LanguageManager
import com.alsario.phone.presentation.theme.AppLanguageViewModel
import com.alsario.phone.presentation.theme.ThemeColors

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Language
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Draws one radio-style row. The selected row gets a cyan background at 12% alpha, cyan semibold
 * text and a check icon. Other rows get a white background at 4% alpha. The whole row is the click
 * target through selectable with Role.RadioButton, so accessibility services announce it as a
 * radio option.
 */
@Composable
fun LanguageOption(
    language: LanguageManager.Language,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The background comes before selectable and padding, so the tint
    // covers the padded area and the touch target includes the padding.
    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(if (isSelected) ThemeColors.cyan.copy(alpha = 0.12f) else Color.White.copy(alpha = 0.04f))
                .selectable(
                    selected = isSelected,
                    role = Role.RadioButton,
                    onClick = onClick,
                ).padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column the remaining width, which keeps the check icon at the
        // trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = language.title,
                color = if (isSelected) ThemeColors.cyan else ThemeColors.white,
                fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                style = MaterialTheme.typography.bodySmall,
            )
            // The system entry shows only its title. Every other language also shows its subtitle.
            if (language.code != "system") {
                Text(
                    text = language.subtitle,
                    color = ThemeColors.gray,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        if (isSelected) {
            // contentDescription is null because selectable already exposes the selected state to
            // accessibility services.
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ThemeColors.cyan,
            )
        }
    }
}

/** Language selection dialog */
@Composable
fun LanguageSelectionDialog(
    selectedLanguage: String,
    onLanguageSelected: (String) -> Unit,
    onDismiss: () -> Unit,
    model: AppLanguageViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val languageManager =
        remember {
            // remember keeps a single instance across recompositions of this dialog.
            LanguageManager.getInstance(context)
        }

    // All available languages
    val allLanguages =
        remember {
            // The order of this list is the order shown in the dialog, because the filter below
            // keeps the original order.
            listOf(
                LanguageManager.Language.SYSTEM,
                LanguageManager.Language.ENGLISH,
                LanguageManager.Language.SPANISH,
                LanguageManager.Language.FRENCH,
                LanguageManager.Language.PORTUGUESE,
                LanguageManager.Language.RUSSIAN,
                LanguageManager.Language.TURKISH,
                LanguageManager.Language.SLOVAK,
                LanguageManager.Language.CHINESE,
                LanguageManager.Language.ITALIAN,
            )
        }

    // Get backend languages
    val backendLanguages by model.backendLanguages.collectAsStateWithLifecycle()

    // Filter languages based on backend response
    val filteredLanguages =
        remember(backendLanguages) {
            // Keyed on backendLanguages, so the filter runs again only when the backend list
            // changes. An empty backend list shows every language.
            if (backendLanguages.isNotEmpty()) {
                // Both sides are lowercased, so matching ignores case. For example, backend codes
                // "EN" and "Fr" become {"en", "fr"}, and only the system entry and the entries
                // whose codes are en or fr remain, in list order.
                val backendLanguageCodes = backendLanguages.map { it.code.lowercase() }.toSet()
                val filtered =
                    allLanguages.filter { language ->
                        language.code == "system" ||
                            backendLanguageCodes.contains(language.code.lowercase())
                    }
                // If filtered list is empty, fall back to all languages
                if (filtered.isEmpty()) {
                    allLanguages
                } else {
                    filtered
                }
            } else {
                // Fallback to all languages if backend data is empty
                allLanguages
            }
        }

    // A back press or a tap outside the dialog calls onDismiss, and the content receives the same
    // callback.
    Dialog(onDismissRequest = onDismiss) {
        LanguageSelectionDialogContent(
            languages = filteredLanguages,
            selectedLanguage = selectedLanguage,
            onLanguageSelected = onLanguageSelected,
            onDismiss = onDismiss,
        )
    }
}

/** Language selector row that opens the language selection dialog */
@Composable
fun LanguageSelector(
    modifier: Modifier,
    onLanguageSelected: (String) -> Unit,
) {
    val context = LocalContext.current
    val languageManager =
        remember {
            LanguageManager.getInstance(context)
        }
    // Supplies the current language code. Collection pauses while the lifecycle is below STARTED
    // and resumes afterwards, so the label picks up changes when the screen returns.
    val selectedLanguage by languageManager.languageState.collectAsStateWithLifecycle()
    // Dialog visibility is local state and goes back to false if this composable leaves
    // composition.
    var showDialog by remember { mutableStateOf(false) }
    // Codes are matched exactly and in lowercase. Any code not listed here shows "System", so "EN"
    // or "de" would display as System.
    val selectedName =
        when (selectedLanguage) {
            "en" -> "English"
            "es" -> "Spanish"
            "fr" -> "French"
            "pt" -> "Portuguese"
            "ru" -> "Русский"
            "tr" -> "Türkçe"
            "sk" -> "Slovenčina"
            "zh" -> "中文"
            "it" -> "Italiano"
            else -> "System"
        }

    // The whole row, padding included, is clickable and only sets showDialog, so the dialog opens
    // on the next recomposition.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(onClick = { showDialog = true })
                .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon without background
        Icon(
            imageVector = Icons.Default.Language,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = ThemeColors.gray,
        )

        Spacer(modifier = Modifier.width(10.dp))

        // Text content
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = overridableStringResource(R.string.language),
                color = ThemeColors.white,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = overridableStringResource(R.string.language_change_app),
                color = ThemeColors.gray,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        // Current language value
        Text(
            text = selectedName,
            color = ThemeColors.cyan,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall,
        )
    }

    // The dialog receives the current code so it can mark the selected entry. A chosen code is
    // only forwarded to onLanguageSelected, and showDialog goes back to false only in onDismiss.
    if (showDialog) {
        LanguageSelectionDialog(
            selectedLanguage = selectedLanguage,
            onLanguageSelected = { lang ->
                onLanguageSelected(lang)
            },
            onDismiss = { showDialog = false },
        )
    }
}
