/*
 * Delegates to the repository to refresh the stored profile list.
 */
package com.alsario.phone.presentation.screens.profile

suspend fun ProfileViewModel.fetchAppProfiles() = profileRepository.refreshProfiles()
