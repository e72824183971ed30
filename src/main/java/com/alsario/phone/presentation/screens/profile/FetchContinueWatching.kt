/*
 * Requests continue-watching items from the user repository, limited to ten.
 */
package com.alsario.phone.presentation.screens.profile

suspend fun ProfileViewModel.fetchContinueWatching() = userRepository.getContinueWatching(limit = 10)
