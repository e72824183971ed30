/*
 * The screen MainActivity shows instead of the app when its integrity check found a threat: the
 * threat's title and message on the app background and one button that leaves the app.
 */
package com.alsario.phone.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.security.AppSecurityThreat
import com.alsario.phone.presentation.theme.ThemeColors

/** Shows [threat] full screen; [onExit] runs when the user taps the only button. */
@Composable
fun AppSecurityBlockedScreen(threat: AppSecurityThreat, onExit: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.darkBackground)
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = threat.title,
            style = MaterialTheme.typography.headlineSmall,
            color = ThemeColors.white,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = threat.message,
            style = MaterialTheme.typography.bodyLarge,
            color = ThemeColors.lightGray,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(32.dp))
        Button(onClick = onExit) {
            Text(text = stringResource(android.R.string.ok))
        }
    }
}
