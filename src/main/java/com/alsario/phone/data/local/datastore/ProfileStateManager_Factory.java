/*
 * Supplies ProfileStateManager instances for Dagger, each backed by a Preferences DataStore taken
 * from the stored provider when get() runs. newInstance calls the constructor directly and create
 * wraps the provider, so the factory holds no state beyond that one provider reference.
 */
package com.alsario.phone.data.local.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileStateManager_Factory implements Factory<ProfileStateManager> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public ProfileStateManager_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ProfileStateManager get() {
    return newInstance(dataStoreProvider.get());
  }

  public static ProfileStateManager_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new ProfileStateManager_Factory(dataStoreProvider);
  }

  public static ProfileStateManager newInstance(DataStore<Preferences> dataStore) {
    return new ProfileStateManager(dataStore);
  }
}
