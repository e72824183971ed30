/*
 * Creates TitlePurchaseViewModel instances for Dagger from a PackageRepository provider and a
 * StremioApi provider. It resolves both on every get call and passes them, in that order, to the
 * view model constructor.
 */
package com.alsario.phone.presentation.purchase;

import javax.inject.Provider;

import app.domain.repository.PackageRepository;
import app.domain.repository.StremioApi;

public final class TitlePurchaseViewModel_Factory implements dagger.internal.Factory<TitlePurchaseViewModel> {
  private final Provider<PackageRepository> packageRepositoryProvider;

  /**
   * Named for a content repository but typed as StremioApi; its value becomes the view model's
   * second constructor argument.
   */
  private final Provider<StremioApi> contentRepositoryProvider;

  public TitlePurchaseViewModel_Factory(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<StremioApi> contentRepositoryProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  /**
   * Each call constructs a new view model instance from freshly resolved providers.
   */
  @Override
  public TitlePurchaseViewModel get() {
    return newInstance(packageRepositoryProvider.get(), contentRepositoryProvider.get());
  }

  public static TitlePurchaseViewModel_Factory create(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<StremioApi> contentRepositoryProvider) {
    return new TitlePurchaseViewModel_Factory(packageRepositoryProvider, contentRepositoryProvider);
  }

  public static TitlePurchaseViewModel newInstance(PackageRepository packageRepository,
      StremioApi contentRepository) {
    return new TitlePurchaseViewModel(packageRepository, contentRepository);
  }
}
