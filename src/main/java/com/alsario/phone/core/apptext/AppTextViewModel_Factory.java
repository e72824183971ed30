/*
 * Supplies AppTextViewModel objects: get resolves an AppTextManager from the stored provider and
 * hands it to newInstance, which calls the constructor. Every get yields a new view model, and
 * whether they share one manager depends on how the manager's binding is scoped.
 */
package com.alsario.phone.core.apptext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppTextViewModel_Factory implements Factory<AppTextViewModel> {
  private final Provider<AppTextManager> appTextManagerProvider;

  public AppTextViewModel_Factory(Provider<AppTextManager> appTextManagerProvider) {
    this.appTextManagerProvider = appTextManagerProvider;
  }

  @Override
  public AppTextViewModel get() {
    return newInstance(appTextManagerProvider.get());
  }

  public static AppTextViewModel_Factory create(
      Provider<AppTextManager> appTextManagerProvider) {
    return new AppTextViewModel_Factory(appTextManagerProvider);
  }

  public static AppTextViewModel newInstance(AppTextManager appTextManager) {
    return new AppTextViewModel(appTextManager);
  }
}
