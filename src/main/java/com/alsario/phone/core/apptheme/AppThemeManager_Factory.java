/*
 * Assembles an AppThemeManager from a CMS repository, the profile state manager and a Preferences
 * DataStore. The constructor and create only store the three providers, and nothing is resolved
 * before get. get pulls the repository first, then the profile state manager, then the data store,
 * and forwards them to newInstance. newInstance takes ready objects in that same order and calls
 * the constructor directly, so its parameter order has to stay in step with AppThemeManager's
 * constructor.
 */
package com.alsario.phone.core.apptheme;

import dagger.internal.Factory;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

import app.domain.repository.CmsRepository;
import com.alsario.phone.data.local.datastore.ProfileStateManager;

public final class AppThemeManager_Factory implements Factory<AppThemeManager> {
  private final Provider<CmsRepository> cmsRepositoryProvider;

  private final Provider<ProfileStateManager> profileStateManagerProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public AppThemeManager_Factory(Provider<CmsRepository> cmsRepositoryProvider,
      Provider<ProfileStateManager> profileStateManagerProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.cmsRepositoryProvider = cmsRepositoryProvider;
    this.profileStateManagerProvider = profileStateManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AppThemeManager get() {
    // A new AppThemeManager is made on every call; if the DataStore binding is a singleton, all of
    // these managers read and write the same DataStore object.
    return newInstance(cmsRepositoryProvider.get(), profileStateManagerProvider.get(), dataStoreProvider.get());
  }

  public static AppThemeManager_Factory create(Provider<CmsRepository> cmsRepositoryProvider,
      Provider<ProfileStateManager> profileStateManagerProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new AppThemeManager_Factory(cmsRepositoryProvider, profileStateManagerProvider, dataStoreProvider);
  }

  public static AppThemeManager newInstance(CmsRepository cmsRepository,
      ProfileStateManager profileStateManager, DataStore<Preferences> dataStore) {
    return new AppThemeManager(cmsRepository, profileStateManager, dataStore);
  }
}
