/*
 * Supplies app.player.MpvPlayerManager instances to Dagger, even though this factory sits in the
 * presentation.player package. It holds a Context provider and a TokenManager provider, and every
 * get call reads both and constructs a fresh manager through newInstance.
 */
package com.alsario.phone.presentation.player;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import app.player.MpvPlayerManager;

public final class MpvPlayerManager_Factory implements Factory<MpvPlayerManager> {
  private final Provider<Context> contextProvider;

  private final Provider<com.alsario.phone.data.local.datastore.TokenManager> tokenManagerProvider;

  public MpvPlayerManager_Factory(Provider<Context> contextProvider,
                                  Provider<com.alsario.phone.data.local.datastore.TokenManager> tokenManagerProvider) {
    this.contextProvider = contextProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  /**
   * Nothing is cached, so two get calls yield two distinct MpvPlayerManager objects, each built
   * from whatever the two providers return at that moment.
   */
  @Override
  public MpvPlayerManager get() {
    return newInstance(contextProvider.get(), tokenManagerProvider.get());
  }

  public static MpvPlayerManager_Factory create(Provider<Context> contextProvider,
                                                Provider<com.alsario.phone.data.local.datastore.TokenManager> tokenManagerProvider) {
    return new MpvPlayerManager_Factory(contextProvider, tokenManagerProvider);
  }

  public static MpvPlayerManager newInstance(Context context,
      com.alsario.phone.data.local.datastore.TokenManager tokenManager) {
    return new MpvPlayerManager(context, tokenManager);
  }
}
