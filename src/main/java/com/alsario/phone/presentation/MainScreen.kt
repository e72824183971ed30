/*
 * MainActivity's whole composition below the activity-level effects: the app theme, the remote
 * string overrides from AppTextViewModel and MainActivityContent, which shows the update dialog and
 * then either the security block screen or the app's navigation. The activity's integrity check
 * result and its update download are handed in.
 */
package com.alsario.phone.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.security.AppSecurityThreat
import app.util.AppTheme
import com.alsario.phone.core.apptext.AppTextViewModel
import com.alsario.phone.core.apptext.LocalStringOverrides
import com.alsario.phone.data.remote.dto.VersionCheckResponseDto
import com.alsario.phone.presentation.theme.AppThemeViewModel

/**
 * The main screen. [securityChecked] false keeps the app hidden until the check is done;
 * a non-null [securityThreat] shows the block screen. [onInstallUpdate] downloads the update the
 * dialog offers, from the given URL.
 */
@Composable
fun MainScreen(
    navController: NavHostController,
    securityThreat: AppSecurityThreat?,
    securityChecked: Boolean,
    onInstallUpdate: (VersionCheckResponseDto, String) -> Unit
) {
    // setContent hosts the composition in the activity itself, so the context is MainActivity.
    val activity = LocalContext.current as MainActivity
    AppTheme(false) {
        val mainViewModel: MainViewModel = hiltViewModel()
        val uiState = mainViewModel.uiState.collectAsStateWithLifecycle()
        // Created at the root, as the activity's earlier content did, so the theme manager behind
        // it restores the saved theme into ThemeColors from the start.
        hiltViewModel<AppThemeViewModel>()
        val appTextViewModel: AppTextViewModel = hiltViewModel()
        val texts by appTextViewModel.texts.collectAsStateWithLifecycle()
        CompositionLocalProvider(LocalStringOverrides provides texts) {
            MainActivityContent(
                activity,
                navController,
                uiState,
                mainViewModel,
                securityThreat,
                securityChecked,
                onInstallUpdate
            ).invoke()
        }
    }
}
