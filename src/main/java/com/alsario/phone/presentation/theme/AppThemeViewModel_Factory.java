/*
 * Creates AppThemeViewModel from an AppThemeManager. Each get() asks the provider for a manager
 * and forwards it through newInstance to the constructor, so every call yields a new view model.
 * create wraps a provider, and newInstance is for callers holding a manager already.
 */
package com.alsario.phone.presentation.theme;

import com.alsario.phone.core.apptheme.AppThemeManager;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppThemeViewModel_Factory implements Factory<AppThemeViewModel> {
  private final Provider<AppThemeManager> appThemeManagerProvider;

  public AppThemeViewModel_Factory(Provider<AppThemeManager> appThemeManagerProvider) {
    this.appThemeManagerProvider = appThemeManagerProvider;
  }

  @Override
  public AppThemeViewModel get() {
    return newInstance(appThemeManagerProvider.get());
  }

  public static AppThemeViewModel_Factory create(
      Provider<AppThemeManager> appThemeManagerProvider) {
    return new AppThemeViewModel_Factory(appThemeManagerProvider);
  }

  public static AppThemeViewModel newInstance(AppThemeManager appThemeManager) {
    return new AppThemeViewModel(appThemeManager);
  }
}
