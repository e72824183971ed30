/*
 * Builds AppTextManager objects by pulling a CmsRepository from the stored provider on every get
 * and passing it to the constructor. newInstance lets code that already holds a repository skip
 * the provider, and create only wraps the provider in a new factory.
 */
package com.alsario.phone.core.apptext;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.domain.repository.CmsRepository;

public final class AppTextManager_Factory implements Factory<AppTextManager> {
  private final Provider<CmsRepository> cmsRepositoryProvider;

  public AppTextManager_Factory(Provider<CmsRepository> cmsRepositoryProvider) {
    this.cmsRepositoryProvider = cmsRepositoryProvider;
  }

  @Override
  public AppTextManager get() {
    return newInstance(cmsRepositoryProvider.get());
  }

  public static AppTextManager_Factory create(Provider<CmsRepository> cmsRepositoryProvider) {
    return new AppTextManager_Factory(cmsRepositoryProvider);
  }

  public static AppTextManager newInstance(CmsRepository cmsRepository) {
    return new AppTextManager(cmsRepository);
  }
}
