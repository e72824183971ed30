/*
 * Passes straight through to the user repository's profile lookup.
 */
package com.alsario.phone.presentation.screens.profile

suspend fun ProfileViewModel.fetchUserProfile() = userRepository.getUserProfile()
