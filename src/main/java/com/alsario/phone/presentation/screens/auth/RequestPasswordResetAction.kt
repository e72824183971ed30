/*
 * Adapts LoginViewModel.requestPasswordReset to the suspending (String) -> Result<String?> shape
 * that submitPasswordReset takes as requestReset.
 */
package com.alsario.phone.presentation.screens.auth

import com.alsario.phone.domain.model.Result

private class RequestPasswordResetAction(
    private val viewModel: LoginViewModel
) : suspend (String) -> Result<String?> {
    override suspend fun invoke(value: String): Result<String?> = viewModel.requestPasswordReset(value)
}
