/*
 * Builds ProfileIndexInterceptor objects from a ProfileStateManager and a ProfileLockSignal, which
 * are handled differently. The lock signal is resolved as soon as get() runs. The state manager is
 * wrapped in a Dagger Lazy, so it is fetched only when the interceptor asks the Lazy for it.
 */
package com.alsario.phone.data.remote.interceptor;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import app.datastore.ProfileLockSignal;

import com.alsario.phone.data.local.datastore.ProfileStateManager;

import javax.inject.Provider;

import app.network.auth.ProfileIndexInterceptor;

public final class ProfileInterceptor_Factory implements Factory<ProfileIndexInterceptor> {
  private final Provider<ProfileStateManager> profileStateManagerProvider;

  private final Provider<ProfileLockSignal> profileLockSignalProvider;

  public ProfileInterceptor_Factory(Provider<ProfileStateManager> profileStateManagerProvider,
      Provider<ProfileLockSignal> profileLockSignalProvider) {
    this.profileStateManagerProvider = profileStateManagerProvider;
    this.profileLockSignalProvider = profileLockSignalProvider;
  }

  @Override
  public ProfileIndexInterceptor get() {
    // DoubleCheck.lazy postpones the provider call until the Lazy's get() runs and then keeps that
    // result. A new Lazy is created on every invocation, so two interceptors do not share a cached
    // value through it.
    return newInstance(DoubleCheck.lazy(profileStateManagerProvider), profileLockSignalProvider.get());
  }

  public static ProfileInterceptor_Factory create(
      Provider<ProfileStateManager> profileStateManagerProvider,
      Provider<ProfileLockSignal> profileLockSignalProvider) {
    return new ProfileInterceptor_Factory(profileStateManagerProvider, profileLockSignalProvider);
  }

  /**
   * The state manager parameter is a Lazy, so a direct caller must wrap its instance as well.
   */
  public static ProfileIndexInterceptor newInstance(Lazy<ProfileStateManager> profileStateManager,
      ProfileLockSignal profileLockSignal) {
    return new ProfileIndexInterceptor(profileStateManager, profileLockSignal);
  }
}
