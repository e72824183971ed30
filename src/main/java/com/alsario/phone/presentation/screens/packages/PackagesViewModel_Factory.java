/*
 * Builds PackagesViewModel instances from a Context provider and a PackageRepository provider.
 * create wraps the providers, and get resolves both on each call before passing them to
 * newInstance, which calls the constructor.
 */
package com.alsario.phone.presentation.screens.packages;

import android.content.Context;

import app.domain.repository.PackageRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PackagesViewModel_Factory implements Factory<PackagesViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * The provider is kept unresolved until get is called, so its scoping decides whether the
   * repository is shared.
   */
  private final Provider<PackageRepository> packageRepositoryProvider;

  public PackagesViewModel_Factory(Provider<Context> contextProvider,
      Provider<PackageRepository> packageRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
  }

  @Override
  public PackagesViewModel get() {
    // Each call returns a new view model, with arguments in constructor order.
    return newInstance(contextProvider.get(), packageRepositoryProvider.get());
  }

  public static PackagesViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PackageRepository> packageRepositoryProvider) {
    return new PackagesViewModel_Factory(contextProvider, packageRepositoryProvider);
  }

  public static PackagesViewModel newInstance(Context context,
      PackageRepository packageRepository) {
    return new PackagesViewModel(context, packageRepository);
  }
}
