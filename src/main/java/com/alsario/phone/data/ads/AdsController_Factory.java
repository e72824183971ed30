/*
 * Supplies AdsController instances for Dagger by combining an AdsRepository, a ProfileRepository
 * and an AdsFrequencyStore. get() resolves the three providers in constructor order and passes the
 * values to newInstance. create wraps the providers without resolving them, so no dependency is
 * built until get() runs.
 */
package com.alsario.phone.data.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.domain.repository.AdsRepository;

import app.domain.repository.ProfileRepository;

import com.alsario.phone.data.local.datastore.AdsFrequencyStore;

public final class AdsController_Factory implements Factory<AdsController> {
  private final Provider<AdsRepository> adsRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AdsFrequencyStore> frequencyStoreProvider;

  public AdsController_Factory(Provider<AdsRepository> adsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AdsFrequencyStore> frequencyStoreProvider) {
    this.adsRepositoryProvider = adsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.frequencyStoreProvider = frequencyStoreProvider;
  }

  @Override
  public AdsController get() {
    // Argument order must match AdsController's constructor: ads repository, then profile
    // repository, then frequency store. The three types differ, so a swap fails to compile rather
    // than sending a value to the wrong parameter.
    return newInstance(adsRepositoryProvider.get(), profileRepositoryProvider.get(), frequencyStoreProvider.get());
  }

  public static AdsController_Factory create(Provider<AdsRepository> adsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AdsFrequencyStore> frequencyStoreProvider) {
    return new AdsController_Factory(adsRepositoryProvider, profileRepositoryProvider, frequencyStoreProvider);
  }

  public static AdsController newInstance(AdsRepository adsRepository,
      ProfileRepository profileRepository, AdsFrequencyStore frequencyStore) {
    return new AdsController(adsRepository, profileRepository, frequencyStore);
  }
}
