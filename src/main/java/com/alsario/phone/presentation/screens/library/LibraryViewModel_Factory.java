/*
 * Builds LibraryViewModel instances from two providers. get() pulls a Context and a UserRepository
 * and hands them to newInstance, which calls the constructor directly. create() only wraps the
 * providers and builds nothing.
 */
package com.alsario.phone.presentation.screens.library;

import android.content.Context;

import javax.inject.Provider;

import app.domain.repository.UserRepository;

public final class LibraryViewModel_Factory implements dagger.internal.Factory {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LibraryViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LibraryViewModel get() {
    // Both providers are queried on every call, so each get() returns a fresh view model and
    // nothing is cached here.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static LibraryViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LibraryViewModel_Factory(contextProvider, userRepositoryProvider);
  }

  public static LibraryViewModel newInstance(Context context, UserRepository userRepository) {
    return new LibraryViewModel(context, userRepository);
  }
}
