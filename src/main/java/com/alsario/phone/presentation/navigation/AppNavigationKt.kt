/*
 * Decides what the whole app shows for the current navigation route, and provides
 * NavHostController helpers that build the route strings it navigates to. Each recomposition reads
 * the current back-stack route and then checks, in a fixed order, the secure access gate, profile
 * selection and the setup wizard. Any of these can stop with an early return before the Scaffold
 * is composed. The kids-profile redirect and the gate's sign-out/establish calls run as effects
 * keyed on the route. The shared gateHidden flag exempts splash and login screens from every check.
 */
@file:JvmName("AppNavigationKt")
package com.alsario.phone.presentation.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.navigation.BottomNavigationBar
import app.player.MpvPlayerManager
import app.vpn.flow.Established
import app.vpn.flow.Forced
import app.vpn.flow.Idle
import app.vpn.flow.NotRequired
import app.vpn.flow.Prompted
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.screens.library.LibraryTab
import com.alsario.phone.presentation.screens.profile.ProfileGateViewModel
import com.alsario.phone.presentation.screens.profile.ProfileSelectionScreen
import com.alsario.phone.presentation.screens.setup.SetupWizardGateViewModel
import com.alsario.phone.presentation.screens.setup.SetupWizardScreen
import com.alsario.phone.presentation.vpn.SecureAccessGateScreen
import com.alsario.phone.presentation.vpn.SecureAccessGateViewModel
import java.util.Locale

@Composable
fun AppNavigation(
	navController: NavHostController = rememberNavController(),
	startDestination: String = "splash",
	playerManager: ExoPlayerManager,
	mpvPlayerManager: MpvPlayerManager
) {
	val currentBackStackEntry by navController.currentBackStackEntryAsState()
	// This is the destination's route pattern, not the concrete path, so it changes only when the
	// destination changes.
	val fullRoute = currentBackStackEntry?.destination?.route
	// Drops the query part so that, for example, "library?tab=x" compares equal to "library"
	// below.
	val currentRoute = fullRoute?.substringBefore("?")

	// ── Profile guard ─────────────────────────────────────────────────────────
	val profileGateViewModel: ProfileGateViewModel = hiltViewModel()
	val requiresSelection by profileGateViewModel.requiresSelection.collectAsStateWithLifecycle()

	// Auto-redirect: if a kids profile is active trying to navigate anywhere
	// except player/splash/login/profile screens, force-navigate back to Home.
	val isKidsActiveForRedirect by profileGateViewModel.isKidsActive.collectAsStateWithLifecycle()
	// Keyed on both values, so the effect runs again after every destination change and when the
	// kids flag turns on mid-session.
	LaunchedEffect(isKidsActiveForRedirect, fullRoute) {
		// Adult profiles are never redirected.
		if (!isKidsActiveForRedirect) return@LaunchedEffect
		val baseRoute = fullRoute?.substringBefore("?")
		// Player routes carry path arguments, so they are matched by prefix. "profile" is absent,
		// so it also redirects while a kids profile is active.
		val allowed = baseRoute == "home"
			|| baseRoute == "media"
			|| baseRoute == "live_tv"
			|| baseRoute == "library"
			|| baseRoute?.startsWith("player/") == true
			|| baseRoute == "splash"
			|| baseRoute == "login"
			|| baseRoute == "code_login"
			|| baseRoute == "device_selection"
		if (!allowed) {
			navController.navigate("home") {
				// Popping everything, including the start destination, leaves "home" as the only
				// entry, so Back cannot return to the blocked screen.
				popUpTo(0) { inclusive = true }
				launchSingleTop = true
			}
		}
	}
	// ─────────────────────────────────────────────────────────────────────────

	// ── Secure Access Gate ────────────────────────────────────────────────────
	val secureAccessViewModel: SecureAccessGateViewModel = hiltViewModel()
	val secureAccessStatus by secureAccessViewModel.status.collectAsStateWithLifecycle()
	val secureAccessReady by secureAccessViewModel.hasBeenReady.collectAsStateWithLifecycle()

	// Hide gate on auth/device screens and while no route is known yet
	val gateHidden = currentRoute == null
		|| currentRoute == "splash"
		|| currentRoute == "login"
		|| currentRoute == "code_login"
		|| currentRoute == "device_selection"

	// Re-evaluate the gate whenever its visibility or the route changes
	LaunchedEffect(!gateHidden, currentRoute) {
		// Signing the gate out while on an auth screen means it is established again when the user
		// moves on to any other route.
		if (gateHidden) {
			secureAccessViewModel.onSignedOut()
		} else {
			secureAccessViewModel.ensureEstablished()
		}
	}
	// ─────────────────────────────────────────────────────────────────────────

	// Show secure access gate before any profile/setup/home content
	if (!gateHidden && !secureAccessReady) {
		// Idle and Checking fall through, so profile, setup and main content keep rendering while
		// the check runs. Any other status replaces the whole screen until the first ready state
		// is reached.
		when (secureAccessStatus) {
			// Checking is a first attempt (Prompted) or a reconnect (Forced); an open session and a
			// policy that needs none never gate either.
			Idle, Prompted, Forced, Established, NotRequired -> Unit
			else -> {
				SecureAccessGateScreen(
					status = secureAccessStatus,
					onReconnect = secureAccessViewModel::reconnect
				)
				// The early return skips composing the profile, setup and scaffold branches below.
				return
			}
		}
	}

	// A profile has to be selected before the main content is shown
	if (requiresSelection && !gateHidden) {
		// Auth screens are exempt, so login can be reached even with no profile selected.
		ProfileSelectionScreen(
			onProfileSelected = {
				profileGateViewModel.markSelected()
			}
		)
		// Setup and main content are not composed until a profile is chosen.
		return
	}

	// Setup wizard.
	// null = still loading, false = not completed → wizard, true = completed.
	val setupWizardViewModel: SetupWizardGateViewModel = hiltViewModel()
	val setupCompleted by setupWizardViewModel.setupCompleted.collectAsStateWithLifecycle()

	// A still-unknown setup state shows a loader instead of briefly flashing either the wizard or
	// the main content.
	if (setupCompleted == null && !gateHidden) {
		showLoading()
		return
	}
	if (setupCompleted == false && !gateHidden) {
		SetupWizardScreen(
			onDone = { setupWizardViewModel.markCompleted() }
		)
		return
	}


	// Check if current screen should show bottom nav
	val showBottomBar = currentRoute in listOf(
		"home",
		"media",
		"live_tv",
		"library",
		"profile"
	)

	// Later Box children draw on top, which lets the gate at the end cover the Scaffold while the
	// content stays composed underneath.
	Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
		Scaffold(
			bottomBar = {
				BottomNavigationBar(
					navController = navController,
					visible = showBottomBar,
					switchProfile = isKidsActiveForRedirect,
					onClick = { profileGateViewModel.requestSelection() }
				)
			}
		) { paddingValues ->
			// The broadcast banner and notification routing belong to the signed-in screens only.
			AppScaffoldContent(
				!gateHidden,
				navController,
				startDestination,
				playerManager,
				mpvPlayerManager
			)(paddingValues)
		}

		// Once the gate has been passed, it is drawn over the main content
		// instead of replacing it
		if (!gateHidden && secureAccessReady) {
			// After the first ready state, a later non-idle status overlays the content instead of
			// returning early, so the navigation host is not removed.
			when (secureAccessStatus) {
				Idle, Prompted, Forced, Established, NotRequired -> Unit
				else -> {
					SecureAccessGateScreen(
						status = secureAccessStatus,
						onReconnect = secureAccessViewModel::reconnect
					)
				}
			}
		}
	}
}

fun NavHostController.navigateToDetail(contentId: String) {
	navigate("detail/$contentId")
}

fun NavHostController.navigateToDrama(contentId: String, episodeId: Long?) {
	if (episodeId != null) {
		// The episode is passed as an optional query argument, and the path stays the same either
		// way.
		navigate("drama/$contentId?episodeId=$episodeId")
	} else {
		navigate("drama/$contentId")
	}
}

fun NavHostController.navigateToEpisodePlayer(seriesId: String, seasonNumber: Int, episodeNumber: Int) {
	// Episode playback always sends isDrama=false and startFromBeginning=false explicitly.
	navigate("player/$seriesId/$seasonNumber/$episodeNumber?isDrama=false&startFromBeginning=false")
}

fun NavHostController.navigateToLibrary(tab: LibraryTab) {
	// Locale.ROOT keeps the lowercase tab name the same on every device locale.
	val tabName = tab.name.lowercase(Locale.ROOT)
	navigate(if (tabName.isNotBlank()) "library?tab=$tabName" else "library")
}

/**
 * Navigate to the player screen with query parameters.
 *
 * @param contentId ID of the content to play (used as NavHost path arg)
 * @param streamLinkId Optional stream link, put first in the query string
 * @param isDrama Whether this is drama content
 * @param startFromBeginning Whether to start from beginning (vs resume from last position)
 */
fun NavHostController.navigateToPlayer(
	contentId: String,
	streamLinkId: Long? = null,
	isDrama: Boolean = false,
	startFromBeginning: Boolean = false
) {
	val basePath = "player/$contentId"
	val queryParams = mutableListOf(
		"isDrama=$isDrama",
		"startFromBeginning=$startFromBeginning"
	)
	// Inserting at index 0 keeps streamLinkId first. For example, "abc" with 7 becomes
	// "player/abc?streamLinkId=7&isDrama=false&startFromBeginning=false".
	if (streamLinkId != null) queryParams.add(0, "streamLinkId=$streamLinkId")

	navigate("$basePath?${queryParams.joinToString("&")}")
}

fun NavHostController.navigateToSeries(seriesId: String, episodeId: String?) {
	// A blank episodeId is treated like null, so no empty query argument is sent.
	if (!episodeId.isNullOrBlank()) {
		navigate("series/$seriesId?episodeId=$episodeId")
	} else {
		navigate("series/$seriesId")
	}
}

/**
 * Opens playback of [contentId], a title or a live channel: a series opens its series screen, where
 * an episode is picked, anything else the player route, from the beginning when [position] is 0
 * and from the saved position otherwise. The player starts on open, so [autoPlay] needs no route
 * argument.
 */
fun NavHostController.navigateToStream(
	contentId: String,
	position: Long? = null,
	isSeries: Boolean = false,
	autoPlay: Boolean = true
) {
	if (isSeries) {
		navigateToSeries(contentId, null)
	} else {
		navigateToPlayer(contentId, startFromBeginning = position == 0L)
	}
}
