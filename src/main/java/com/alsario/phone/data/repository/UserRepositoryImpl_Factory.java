/*
 * Creates UserRepositoryImpl from an Android Context, an ApiService and three datastore managers
 * for user preferences, content source and profile state. The five providers stay untouched until
 * get(), which fetches each one once, in field order, and passes them to newInstance, a plain
 * constructor call. Nothing is cached, so each get() yields a new repository built from whatever
 * the providers return at that moment.
 */
package com.alsario.phone.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import com.alsario.phone.data.local.datastore.ContentSourceManager;
import com.alsario.phone.data.local.datastore.ProfileStateManager;
import com.alsario.phone.data.local.datastore.UserPreferencesManager;
import data.remote.api.ApiService;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<UserPreferencesManager> userPreferencesManagerProvider;

  private final Provider<ContentSourceManager> contentSourceManagerProvider;

  private final Provider<ProfileStateManager> profileStateManagerProvider;

  public UserRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<ContentSourceManager> contentSourceManagerProvider,
      Provider<ProfileStateManager> profileStateManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userPreferencesManagerProvider = userPreferencesManagerProvider;
    this.contentSourceManagerProvider = contentSourceManagerProvider;
    this.profileStateManagerProvider = profileStateManagerProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Unlike the profile repository factory, every dependency here is fetched directly with get().
    // Each provider is therefore invoked exactly once per call, left to right.
    return newInstance(contextProvider.get(), apiServiceProvider.get(), userPreferencesManagerProvider.get(), contentSourceManagerProvider.get(), profileStateManagerProvider.get());
  }

  /**
   * Static alternative to the public constructor, taking the identical parameter list.
   */
  public static UserRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<UserPreferencesManager> userPreferencesManagerProvider,
      Provider<ContentSourceManager> contentSourceManagerProvider,
      Provider<ProfileStateManager> profileStateManagerProvider) {
    return new UserRepositoryImpl_Factory(contextProvider, apiServiceProvider, userPreferencesManagerProvider, contentSourceManagerProvider, profileStateManagerProvider);
  }

  /**
   * The Context comes first, followed by the ApiService and then the three managers in the same
   * order as the fields. Because each manager has its own class, passing them in the wrong order
   * fails to compile.
   */
  public static UserRepositoryImpl newInstance(Context context, ApiService apiService,
      UserPreferencesManager userPreferencesManager,
      ContentSourceManager contentSourceManager, ProfileStateManager profileStateManager) {
    return new UserRepositoryImpl(context, apiService, userPreferencesManager, contentSourceManager, profileStateManager);
  }
}
