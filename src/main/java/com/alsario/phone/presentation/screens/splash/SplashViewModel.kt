/*
 * Decides where the app goes after the splash screen. When created, the ViewModel refreshes
 * branding under a timeout, waits out a minimum splash time, then checks local authentication and
 * whether this device is registered, and publishes Login or Dashboard through
 * navigationDestination. Registration is read first from a stored flag in the token manager; if it
 * is unset, the server's device list is checked and the flag is saved, so later launches skip the
 * network call. Errors lead to Login.
 */
package com.alsario.phone.presentation.screens.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.core.branding.AppBrandingManager
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import com.alsario.phone.core.device.DeviceIdentifierManager
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.domain.repository.AuthRepository
import timber.log.Timber

/**
 * navigationDestination is written only by checkAuthenticationStatus, which runs once for each
 * instance.
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val deviceIdentifierManager: DeviceIdentifierManager,
    private val appBrandingManager: AppBrandingManager
) : ViewModel() {

    /**
     * Starts as Loading so the screen can keep showing the splash until the check sets Login or
     * Dashboard.
     */
    private val _navigationDestination = MutableStateFlow<NavigationDestination>(NavigationDestination.Loading)
    val navigationDestination: StateFlow<NavigationDestination> = _navigationDestination.asStateFlow()

    /**
     * Branding state of the branding manager, exposed as a StateFlow
     * for the SplashScreen to observe.
     */
    val branding = appBrandingManager.brandingFlow

    /**
     * Branding is refreshed before the auth check.
     */
    init {
        // Because the check starts here, creating the ViewModel is enough to begin routing, and
        // the work is tied to viewModelScope.
        checkAuthenticationStatus()
    }

    private fun checkAuthenticationStatus() {
        viewModelScope.launch {
            try {
                val splashStartTime = System.currentTimeMillis()

                // Refresh branding first, giving up after BRANDING_REFRESH_TIMEOUT_MS
                withTimeoutOrNull(BRANDING_REFRESH_TIMEOUT_MS) {
                    appBrandingManager.refresh()
                }

                // Wait out the rest of the minimum splash duration
                val elapsedTime = System.currentTimeMillis() - splashStartTime
                // The wait counts from splashStartTime, so refresh time counts toward it: a 400 ms
                // refresh leaves 1100 ms to wait, and an elapsed time past 1500 ms is clamped to
                // no wait.
                val remainingDelay = (SPLASH_DELAY_MS - elapsedTime).coerceAtLeast(0)
                delay(remainingDelay)

                // Runs only after the branding refresh and the minimum delay have both finished.
                val isAuthenticated = authRepository.isAuthenticated()

                // DEVICE_REG: Not authenticated locally → login
                if (!isAuthenticated) {
                    _navigationDestination.value = NavigationDestination.Login
                    return@launch
                }

                // DEVICE_REG: Authenticated — check whether the current device is registered.
                val deviceRegistered = isCurrentDeviceRegistered()

                // Dashboard needs both local authentication and a registered device; either one
                // missing gives Login.
                if (deviceRegistered) {
                    _navigationDestination.value = NavigationDestination.Dashboard
                } else {
                    // DEVICE_REG: Device not registered → login
                    _navigationDestination.value = NavigationDestination.Login
                }
            } catch (e: Exception) {
                // DEVICE_REG: On any error, route to login
                Timber.e(e, "Error checking authentication status")
                _navigationDestination.value = NavigationDestination.Login
            }
        }
    }

    /**
     * DEVICE_REG: Check if the current device is registered.
     *
     * The stored flag is checked first. If it is not set, the device status is
     * fetched and searched for the current device; when found, the flag is stored.
     */
    private suspend fun isCurrentDeviceRegistered(): Boolean {
        return try {
            // Check the stored flag first
            val storedRegistered = authRepository.tokenManager.isDeviceRegistered.first()
            if (storedRegistered) {
                return true
            }

            // Otherwise verify against the server's device list
            val currentDeviceId = deviceIdentifierManager.getDeviceId()
            // A Loading result is treated the same as not registered.
            when (val result = authRepository.getDeviceStatus()) {
                is Result.Success -> {
                    val deviceStatus = result.data
                    // A device counts when the server marks it as current or when its id equals
                    // the locally produced id, so either signal alone is enough.
                    val isRegistered = deviceStatus.devices.any {
                        it.isCurrentDevice || it.deviceId == currentDeviceId
                    }

                    // Only true is ever stored; a miss writes nothing, so the next launch queries
                    // the server again.
                    if (isRegistered) {
                        // Store the flag for later checks
                        authRepository.tokenManager.saveDeviceRegistered(true)
                    }
                    isRegistered
                }
                is Result.Error -> {
                    Timber.w(result.exception, "DEVICE_REG: Splash getDeviceStatus failed")
                    false
                }
                is Result.Loading -> false
            }
        } catch (e: Exception) {
            // Any failure here counts as unregistered, which sends an authenticated user to Login.
            Timber.w(e, "DEVICE_REG: Splash device check exception")
            false
        }
    }

    companion object {
        /**
         * Minimum time, in milliseconds, that the splash stays up before routing.
         */
        private const val SPLASH_DELAY_MS = 1500L
        // Timeout for the branding refresh at startup
        private const val BRANDING_REFRESH_TIMEOUT_MS = 1500L
    }
}
