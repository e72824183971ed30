/*
 * Renders a bold, white, single-line sign-in label for an OIDC provider by formatting the provider
 * name into a localized template.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

class OidcSignInLabel(
    @JvmField val providerName: String,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The provider name is the template's only format argument. A name too long for the row is
        // cut to one line with a trailing ellipsis instead of wrapping.
        Text(
            text = overridableStringResource(
                AppResources.string.oidc_sign_in_with,
                providerName,
            ),
            color = ThemeColors.white,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
