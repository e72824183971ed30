/*
 * Exposes the branding manager's flow to the UI and asks the manager to refresh it.
 */
package com.alsario.phone.presentation.branding

import androidx.lifecycle.ViewModel
import com.alsario.phone.core.branding.AppBrandingManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BrandingViewModel @Inject constructor(
    brandingManager: AppBrandingManager,
) : ViewModel() {

    val branding = brandingManager.brandingFlow

    init {
        // This runs once per view model instance, when Hilt creates it.
        brandingManager.refreshAsync()
    }
}
