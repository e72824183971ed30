/*
 * Builds ParityRepository objects from three sources: the ApiService, a StremioApi and a
 * CmsRepository. The providers are stored at construction, and all three values are resolved
 * together in get() before being passed by position to newInstance().
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import data.remote.api.ApiService;

import app.domain.repository.CmsRepository;
import app.domain.repository.StremioApi;

import javax.inject.Provider;

public final class ParityRepository_Factory implements Factory<ParityRepository> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * This provider is typed StremioApi but kept as the content repository provider. Its value
   * reaches the constructor as contentRepository, the second argument.
   */
  private final Provider<StremioApi> contentRepositoryProvider;

  private final Provider<CmsRepository> cmsRepositoryProvider;

  public ParityRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<StremioApi> contentRepositoryProvider, Provider<CmsRepository> cmsRepositoryProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.cmsRepositoryProvider = cmsRepositoryProvider;
  }

  @Override
  public ParityRepository get() {
    // Values are resolved in the order API, StremioApi, CmsRepository. If an earlier lookup fails,
    // the later ones are skipped and no repository is returned.
    return newInstance(apiServiceProvider.get(), contentRepositoryProvider.get(), cmsRepositoryProvider.get());
  }

  public static ParityRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<StremioApi> contentRepositoryProvider,
      Provider<CmsRepository> cmsRepositoryProvider) {
    return new ParityRepository_Factory(apiServiceProvider, contentRepositoryProvider, cmsRepositoryProvider);
  }

  public static ParityRepository newInstance(ApiService apiService, StremioApi contentRepository,
      CmsRepository cmsRepository) {
    return new ParityRepository(apiService, contentRepository, cmsRepository);
  }
}
