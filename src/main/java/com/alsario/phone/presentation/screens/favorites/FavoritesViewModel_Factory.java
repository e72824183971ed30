/*
 * Supplies FavoritesViewModel to Dagger from two providers, an Android Context and a
 * UserRepository. get() resolves both on each call and passes them to newInstance, which calls the
 * constructor directly. create wraps the two providers in a new factory.
 */
package com.alsario.phone.presentation.screens.favorites;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import app.domain.repository.UserRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FavoritesViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // Context is resolved before UserRepository to match newInstance's parameter order. Because
    // the two types differ, passing them in the wrong order would not compile.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static FavoritesViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FavoritesViewModel_Factory(contextProvider, userRepositoryProvider);
  }

  public static FavoritesViewModel newInstance(Context context, UserRepository userRepository) {
    return new FavoritesViewModel(context, userRepository);
  }
}
