/*
 * Draws the login screen header from branding state: a logo, the brand name and a subtitle,
 * stacked from the top and centred horizontally. A remote logo URL is loaded asynchronously with
 * Coil when one is set, and a bundled play mark is used otherwise or when loading fails. A blank
 * branding name also falls back to a bundled string. Every branding field is read from the State
 * during composition, so a new branding value recomposes the header without further calls.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import branding.BrandingState
import coil.compose.AsyncImage
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

class LoginHeaderContent(
    @JvmField val state: State<BrandingState>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val logoUrl = state.value.logoUrl
            // A null, empty or whitespace-only URL skips the network load and takes the local
            // branch, so " " shows the 92 dp square play mark.
            if (logoUrl != null && !logoUrl.isBlank()) {
                // The remote logo is fitted inside a 260 by 92 dp box and keeps its aspect ratio.
                // The fallback painter covers a null model and the error painter covers a failed
                // load, so both show the same play mark.
                AsyncImage(
                    model = state.value.logoUrl,
                    contentDescription = overridableStringResource(AppResources.string.cd_logo),
                    modifier = Modifier.width(260.dp).height(92.dp),
                    contentScale = ContentScale.Fit,
                    fallback = painterResource(AppResources.drawable.ic_play_mark),
                    error = painterResource(AppResources.drawable.ic_play_mark),
                )
            } else {
                Image(
                    painter = painterResource(AppResources.drawable.ic_play_mark),
                    contentDescription = overridableStringResource(AppResources.string.cd_logo),
                    modifier = Modifier.size(92.dp),
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // ifBlank replaces only a name that is empty or all whitespace, so an unset name still
            // shows the bundled branding name.
            Text(
                text = state.value.appName.ifBlank { overridableStringResource(AppResources.string.branding_name) },
                style = MaterialTheme.typography.headlineLarge,
                color = ThemeColors.white,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = overridableStringResource(AppResources.string.splash_subtitle),
                style = MaterialTheme.typography.bodyMedium,
                color = ThemeColors.lightGray,
            )
        }
    }
}
