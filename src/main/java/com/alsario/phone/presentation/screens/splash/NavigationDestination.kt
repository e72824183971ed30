/*
 * Where the splash screen sends the user once SplashViewModel has checked the session: still
 * Loading, the Dashboard (home) for a signed-in user on a registered device, or Login otherwise.
 */
package com.alsario.phone.presentation.screens.splash

/** The splash screen's routing decision. */
sealed class NavigationDestination {
    /** Signed in on a registered device: go to the home screen. */
    object Dashboard : NavigationDestination()

    /** The check is still running: keep showing the splash. */
    object Loading : NavigationDestination()

    /** Not signed in, device not registered, or the check failed: go to login. */
    object Login : NavigationDestination()
}
