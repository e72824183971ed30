/*
 * Builds SplashViewModel objects for the dependency graph. The three providers stored at
 * construction are each asked for a value on every get() call, and the results go straight to the
 * SplashViewModel constructor through newInstance. create is the static way to wrap given
 * providers, and newInstance lets a caller that already holds the three dependencies skip the
 * providers.
 */
package com.alsario.phone.presentation.screens.splash;

import com.alsario.phone.core.branding.AppBrandingManager;
import dagger.internal.Factory;
import com.alsario.phone.core.device.DeviceIdentifierManager;
import app.domain.repository.AuthRepository;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider;

  private final Provider<AppBrandingManager> appBrandingManagerProvider;

  public SplashViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider,
      Provider<AppBrandingManager> appBrandingManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.deviceIdentifierManagerProvider = deviceIdentifierManagerProvider;
    this.appBrandingManagerProvider = appBrandingManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Arguments must follow the SplashViewModel constructor order: repository, device identifier
    // manager, then branding manager. Nothing is cached, so every get() builds a new view model.
    return newInstance(authRepositoryProvider.get(), deviceIdentifierManagerProvider.get(), appBrandingManagerProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<DeviceIdentifierManager> deviceIdentifierManagerProvider,
      Provider<AppBrandingManager> appBrandingManagerProvider) {
    return new SplashViewModel_Factory(authRepositoryProvider, deviceIdentifierManagerProvider, appBrandingManagerProvider);
  }

  public static SplashViewModel newInstance(AuthRepository authRepository,
      DeviceIdentifierManager deviceIdentifierManager, AppBrandingManager appBrandingManager) {
    return new SplashViewModel(authRepository, deviceIdentifierManager, appBrandingManager);
  }
}
