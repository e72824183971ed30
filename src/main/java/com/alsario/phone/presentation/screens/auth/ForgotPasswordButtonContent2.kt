/*
 * Fills a button's row with either an 18dp progress spinner or the send label, chosen by a
 * MutableState<Boolean> that the caller owns and flips.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alsario.phone.R

@Composable
internal fun RowScope.ForgotPasswordButtonContent2(sending: MutableState<Boolean>) {
    // Reading sending.value here subscribes this composable to the state, so flipping the flag
    // recomposes it and swaps the spinner and the text.
    if (sending.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            strokeWidth = 2.dp
        )
    } else {
        Text(text = stringResource(R.string.forgot_password_send))
    }
}
