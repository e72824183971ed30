/*
 * Produces GetCatchupPlaybackUseCase backed by a StremioApi. get() fetches the StremioApi from its
 * provider and passes it to the use case constructor.
 */
package com.alsario.phone.domain.usecase.player;

import dagger.internal.Factory;

import app.domain.repository.StremioApi;
import com.alsario.phone.domain.usecase.player.GetCatchupPlaybackUseCase;

import javax.inject.Provider;

public final class GetCatchupPlaybackUseCase_Factory implements Factory<GetCatchupPlaybackUseCase> {
  /**
   * Despite the repositoryProvider name, this provider yields a StremioApi, which is exactly the
   * type the use case constructor takes.
   */
  private final Provider<StremioApi> repositoryProvider;

  public GetCatchupPlaybackUseCase_Factory(Provider<StremioApi> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCatchupPlaybackUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetCatchupPlaybackUseCase_Factory create(
      Provider<StremioApi> repositoryProvider) {
    return new GetCatchupPlaybackUseCase_Factory(repositoryProvider);
  }

  public static GetCatchupPlaybackUseCase newInstance(StremioApi repository) {
    return new GetCatchupPlaybackUseCase(repository);
  }
}
