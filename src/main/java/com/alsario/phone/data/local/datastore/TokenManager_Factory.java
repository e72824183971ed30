/*
 * Supplies TokenManager instances for Dagger from a Preferences DataStore, an
 * EncryptedSecretsStore and an application CoroutineScope. get() resolves the three providers and
 * hands the values to newInstance, which calls the constructor. create only stores the providers,
 * so nothing is built until get() is called.
 */
package com.alsario.phone.data.local.datastore;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import app.security.EncryptedSecretsStore;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class TokenManager_Factory implements Factory<TokenManager> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<EncryptedSecretsStore> encryptedSecretsStoreProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public TokenManager_Factory(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<EncryptedSecretsStore> encryptedSecretsStoreProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.encryptedSecretsStoreProvider = encryptedSecretsStoreProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public TokenManager get() {
    // Arguments follow the constructor's order of datastore, secrets store, then scope. The
    // parameter types all differ, so a reordering is caught at compile time rather than passing
    // the wrong object.
    return newInstance(dataStoreProvider.get(), encryptedSecretsStoreProvider.get(), applicationScopeProvider.get());
  }

  public static TokenManager_Factory create(Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<EncryptedSecretsStore> encryptedSecretsStoreProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new TokenManager_Factory(dataStoreProvider, encryptedSecretsStoreProvider, applicationScopeProvider);
  }

  public static TokenManager newInstance(DataStore<Preferences> dataStore,
      EncryptedSecretsStore encryptedSecretsStore, CoroutineScope applicationScope) {
    return new TokenManager(dataStore, encryptedSecretsStore, applicationScope);
  }
}
