/*
 * Creates AppLanguageViewModel from a CmsRepository. get() asks the stored provider for a
 * repository on every call and passes it to newInstance, which calls the constructor. create wraps
 * a provider, and newInstance serves callers that already have a repository.
 */
package com.alsario.phone.presentation.theme;

import dagger.internal.Factory;
import app.domain.repository.CmsRepository;

import javax.inject.Provider;

public final class AppLanguageViewModel_Factory implements Factory<AppLanguageViewModel> {
  private final Provider<CmsRepository> cmsRepositoryProvider;

  public AppLanguageViewModel_Factory(Provider<CmsRepository> cmsRepositoryProvider) {
    this.cmsRepositoryProvider = cmsRepositoryProvider;
  }

  @Override
  public AppLanguageViewModel get() {
    return newInstance(cmsRepositoryProvider.get());
  }

  public static AppLanguageViewModel_Factory create(
      Provider<CmsRepository> cmsRepositoryProvider) {
    return new AppLanguageViewModel_Factory(cmsRepositoryProvider);
  }

  public static AppLanguageViewModel newInstance(CmsRepository cmsRepository) {
    return new AppLanguageViewModel(cmsRepository);
  }
}
