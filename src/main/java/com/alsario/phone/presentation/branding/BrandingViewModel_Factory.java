/*
 * Builds BrandingViewModel instances for dependency injection. get() pulls an AppBrandingManager
 * from the stored provider and hands it to newInstance, so every call constructs a new view model.
 */
package com.alsario.phone.presentation.branding;

import dagger.internal.Factory;

import com.alsario.phone.core.branding.AppBrandingManager;

import javax.inject.Provider;

public final class BrandingViewModel_Factory implements Factory {
  private final Provider<AppBrandingManager> brandingManagerProvider;

  public BrandingViewModel_Factory(Provider<AppBrandingManager> brandingManagerProvider) {
    this.brandingManagerProvider = brandingManagerProvider;
  }

  @Override
  public BrandingViewModel get() {
    // The provider is asked at call time, not in the constructor, so the manager is resolved only
    // when a view model is requested.
    return newInstance(brandingManagerProvider.get());
  }

  public static BrandingViewModel_Factory create(
      Provider<AppBrandingManager> brandingManagerProvider) {
    return new BrandingViewModel_Factory(brandingManagerProvider);
  }

  public static BrandingViewModel newInstance(AppBrandingManager brandingManager) {
    return new BrandingViewModel(brandingManager);
  }
}
