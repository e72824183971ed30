/*
 * Supplies UserPreferencesManager instances for Dagger from a Preferences DataStore, an
 * application CoroutineScope and a ProfileRepositoryImpl. Unlike the other inputs, the repository
 * is not resolved in get(). It is handed over as a Lazy, so the manager can be built before any
 * repository exists and can obtain it later on demand.
 */
package com.alsario.phone.data.local.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.alsario.phone.data.repository.ProfileRepositoryImpl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class UserPreferencesManager_Factory implements Factory<UserPreferencesManager> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<ProfileRepositoryImpl> profileRepositoryProvider;

  public UserPreferencesManager_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<ProfileRepositoryImpl> profileRepositoryProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public UserPreferencesManager get() {
    // DoubleCheck.lazy runs the repository provider only on the first Lazy.get() and returns that
    // same object on later calls. Passing profileRepositoryProvider.get() here instead would build
    // the repository eagerly along with the manager.
    return newInstance(dataStoreProvider.get(), applicationScopeProvider.get(), DoubleCheck.lazy(profileRepositoryProvider));
  }

  public static UserPreferencesManager_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<ProfileRepositoryImpl> profileRepositoryProvider) {
    return new UserPreferencesManager_Factory(dataStoreProvider, applicationScopeProvider, profileRepositoryProvider);
  }

  public static UserPreferencesManager newInstance(DataStore<Preferences> dataStore,
      CoroutineScope applicationScope, Lazy<ProfileRepositoryImpl> profileRepository) {
    return new UserPreferencesManager(dataStore, applicationScope, profileRepository);
  }
}
