/*
 * Produces PlaybackProgressStore objects, the type this factory is declared for, from a
 * PlaybackProgressDao and a ProfileStateManager. Both providers are held until get(), which
 * resolves them and delegates to newInstance().
 */
package com.alsario.phone.data.repository;

import dagger.internal.Factory;

import com.alsario.phone.data.local.dao.PlaybackProgressDao;
import com.alsario.phone.data.local.datastore.ProfileStateManager;

import app.data.playback.PlaybackProgressStore;

import javax.inject.Provider;

public final class PlaybackRepositoryImpl_Factory implements Factory<PlaybackProgressStore> {
  private final Provider<PlaybackProgressDao> playbackProgressDaoProvider;

  /**
   * This provider is resolved directly, unlike in ProfileInterceptor_Factory, which wraps its
   * ProfileStateManager provider in a Lazy.
   */
  private final Provider<ProfileStateManager> profileStateManagerProvider;

  public PlaybackRepositoryImpl_Factory(Provider<PlaybackProgressDao> playbackProgressDaoProvider,
      Provider<ProfileStateManager> profileStateManagerProvider) {
    this.playbackProgressDaoProvider = playbackProgressDaoProvider;
    this.profileStateManagerProvider = profileStateManagerProvider;
  }

  @Override
  public PlaybackProgressStore get() {
    // The DAO is resolved first and the profile state second, and a new store is built on every
    // call.
    return newInstance(playbackProgressDaoProvider.get(), profileStateManagerProvider.get());
  }

  public static PlaybackRepositoryImpl_Factory create(
      Provider<PlaybackProgressDao> playbackProgressDaoProvider,
      Provider<ProfileStateManager> profileStateManagerProvider) {
    return new PlaybackRepositoryImpl_Factory(playbackProgressDaoProvider, profileStateManagerProvider);
  }

  public static PlaybackProgressStore newInstance(PlaybackProgressDao playbackProgressDao,
      ProfileStateManager profileStateManager) {
    return new PlaybackProgressStore(playbackProgressDao, profileStateManager);
  }
}
