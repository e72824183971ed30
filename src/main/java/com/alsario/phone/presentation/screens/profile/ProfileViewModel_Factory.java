/*
 * Builds ProfileViewModel instances for dependency injection from six providers: the Context and
 * the user, auth, profile, StremioApi and package dependencies. The constructor or create() stores
 * the providers, and get() resolves each one and passes the results to newInstance(), which calls
 * the ProfileViewModel constructor. The factory keeps only the provider references, so one factory
 * can serve any number of get() calls.
 */
package com.alsario.phone.presentation.screens.profile;

import android.content.Context;

import app.domain.repository.AuthRepository;
import app.domain.repository.PackageRepository;
import app.domain.repository.ProfileRepository;
import app.domain.repository.StremioApi;
import app.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<StremioApi> contentRepositoryProvider;

  private final Provider<PackageRepository> packageRepositoryProvider;

  public ProfileViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StremioApi> contentRepositoryProvider,
      Provider<PackageRepository> packageRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call fetches all six dependencies from their providers again and builds a new view
    // model. Whether those dependencies are shared between calls depends only on how each provider
    // is scoped.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), authRepositoryProvider.get(), profileRepositoryProvider.get(), contentRepositoryProvider.get(), packageRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StremioApi> contentRepositoryProvider,
      Provider<PackageRepository> packageRepositoryProvider) {
    // Static entry point that does the same as the constructor; the providers are stored as given
    // and not resolved here.
    return new ProfileViewModel_Factory(contextProvider, userRepositoryProvider, authRepositoryProvider, profileRepositoryProvider, contentRepositoryProvider, packageRepositoryProvider);
  }

  public static ProfileViewModel newInstance(Context context, UserRepository userRepository,
      AuthRepository authRepository, ProfileRepository profileRepository,
      StremioApi contentRepository, PackageRepository packageRepository) {
    // The argument order must match the ProfileViewModel constructor; the StremioApi value goes in
    // the fifth position, under the contentRepository name.
    return new ProfileViewModel(context, userRepository, authRepository, profileRepository, contentRepository, packageRepository);
  }
}
