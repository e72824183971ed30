/*
 * Builds the main screen for the activity as a composable function object. On first composition it
 * sets up edge-to-edge drawing with transparent dark system bars and display cutout handling. It
 * shows an update dialog whenever the UI state carries version info. The activity's one-time
 * security check then decides what fills the screen: a blocking screen if a threat is found,
 * otherwise app navigation with an ads overlay.
 */
package com.alsario.phone.presentation

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.alsario.phone.presentation.navigation.AppNavigation
import com.alsario.phone.presentation.ads.AdsHost
import kotlinx.coroutines.launch
import app.security.AppSecurityThreat
import app.compat.UpdateDialog
import com.alsario.phone.data.remote.dto.VersionCheckResponseDto

/**
 * Implements the composable function type, so an instance can be handed over as screen content and
 * called like a lambda.
 */
class MainActivityContent(
    val activity: MainActivity,
    val navController: NavHostController,
    val uiState: State<UiState>,
    val mainViewModel: MainViewModel,
    val securityThreat: AppSecurityThreat?,
    val securityChecked: Boolean,
    val onInstallUpdate: (VersionCheckResponseDto, String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on Unit, so each of these effects runs once per entry into composition rather than
        // on every recomposition.
        LaunchedEffect(Unit) {
            activity.enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
                navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            )
        }

        LaunchedEffect(Unit) {
            val window = activity.window
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            // False requests light icons, matching the dark bar style requested above.
            controller.isAppearanceLightStatusBars = false
            controller.isAppearanceLightNavigationBars = false
        }

        LaunchedEffect(Unit) {
            val window = activity.window
            // Below API 30 the legacy visibility flags are set so the layout extends behind the
            // status and navigation bars.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    )
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Short-edges mode lets content draw into a display cutout along the short screen
                // edges and is only available from API 28.
                val params = window.attributes
                params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = params
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29, turning off enforced contrast stops the system from drawing a scrim
                // behind the transparent navigation bar.
                window.isNavigationBarContrastEnforced = false
            }
        }

        // Show the update dialog when version info is available
        uiState.value.updateInfo?.let { versionCheck ->
            val updateState by activity.updateManager.state.collectAsStateWithLifecycle()
            // The download runs in the activity's composition scope (onInstallUpdate), so it goes
            // on when the dialog recomposes; "later" only hides this version's dialog.
            UpdateDialog(
                versionInfo = versionCheck,
                downloadState = updateState,
                onUpdate = { onInstallUpdate(versionCheck, versionCheck.downloadUrl) },
                onInstall = { activity.updateManager.installOrRequestPermission() },
                onOpenSettings = { MainActivityAction(activity, 1).invoke() },
                onLater = { mainViewModel.dismissUpdateInfo() },
            )
        }

        // Until the activity's check has finished, the threat is null and the render flag false,
        // so the Box shows nothing.
        val shouldRenderApp = securityChecked && securityThreat == null

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // A non-null threat takes precedence over the app, and exiting finishes the activity.
            securityThreat?.let { threat ->
                AppSecurityBlockedScreen(
                    threat = threat,
                    onExit = { activity.finish() },
                )
            } ?: run {
                // The flag only becomes true when the check found no threat, so navigation is
                // never composed before the check completes.
                if (shouldRenderApp) {
                    AppNavigation(
                        navController = navController,
                        playerManager = activity.playerManager,
                        mpvPlayerManager = activity.mpvPlayerManager,
                    )
                    // Ads host overlays the navigation content
                    AdsHost()
                }
            }
        }
    }
}
