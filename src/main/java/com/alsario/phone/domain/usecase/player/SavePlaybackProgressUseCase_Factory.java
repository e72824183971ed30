/*
 * Creates SavePlaybackProgressUseCase over a PlaybackRepository, following the same steps as the
 * progress-reading factory. The provider is stored, then fetched in get() and passed to
 * newInstance.
 */
package com.alsario.phone.domain.usecase.player;

import dagger.internal.Factory;

import app.domain.repository.PlaybackRepository;
import com.alsario.phone.domain.usecase.player.SavePlaybackProgressUseCase;

import javax.inject.Provider;

public final class SavePlaybackProgressUseCase_Factory implements Factory<SavePlaybackProgressUseCase> {
  private final Provider<PlaybackRepository> repositoryProvider;

  public SavePlaybackProgressUseCase_Factory(Provider<PlaybackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavePlaybackProgressUseCase get() {
    // Each call builds a new use case. Whether the saver and the reader share one repository
    // depends only on what the PlaybackRepository provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static SavePlaybackProgressUseCase_Factory create(
      Provider<PlaybackRepository> repositoryProvider) {
    return new SavePlaybackProgressUseCase_Factory(repositoryProvider);
  }

  public static SavePlaybackProgressUseCase newInstance(PlaybackRepository repository) {
    return new SavePlaybackProgressUseCase(repository);
  }
}
