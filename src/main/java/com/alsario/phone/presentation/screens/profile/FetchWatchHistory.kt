/*
 * Requests only the first page of watch history, with twenty entries per page.
 */
package com.alsario.phone.presentation.screens.profile

suspend fun ProfileViewModel.fetchWatchHistory() = userRepository.getWatchHistory(page = 1, pageSize = 20)
