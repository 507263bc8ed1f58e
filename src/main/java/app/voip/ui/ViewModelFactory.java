/*
 * Supplies a new VoIP view model on every get: each of the five repository providers is asked for
 * an instance, the results are cast to the repository types, and they are passed to
 * GroupVoipViewModel or PeerVoipViewModel according to the type fixed at construction.
 */
package app.voip.ui;

import javax.inject.Provider;

import repository.GroupRepository;
import repository.MasterRepo;
import repository.SocketRepository;
import repository.UserRepository;
import repository.VoipRepository;

/**
 * Creates a {@link GroupVoipViewModel} for type 0 and a {@link PeerVoipViewModel} otherwise.
 */
public final class ViewModelFactory implements Provider {
  /**
   * Type 0 yields GroupVoipViewModel; every other value, negative ones included, yields
   * PeerVoipViewModel.
   */
  public final int type;

  /**
   * Each provider is queried once per get, in the order socket, master, user, group, voip; a
   * provider returning the wrong class makes the cast throw ClassCastException.
   */
  public final Provider socketRepositoryProvider;

  public final Provider masterRepositoryProvider;

  public final Provider userRepositoryProvider;

  public final Provider groupRepositoryProvider;

  public final Provider voipRepositoryProvider;

  public ViewModelFactory(Provider socketRepositoryProvider,
      Provider masterRepositoryProvider,
      Provider userRepositoryProvider,
      Provider groupRepositoryProvider,
      Provider voipRepositoryProvider,
      int type) {
    this.type = type;
    this.socketRepositoryProvider = socketRepositoryProvider;
    this.masterRepositoryProvider = masterRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.voipRepositoryProvider = voipRepositoryProvider;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0:
        return new GroupVoipViewModel((SocketRepository) socketRepositoryProvider.get(), (MasterRepo) masterRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (GroupRepository) groupRepositoryProvider.get(), (VoipRepository) voipRepositoryProvider.get());
      default:
        return new PeerVoipViewModel((SocketRepository) socketRepositoryProvider.get(), (MasterRepo) masterRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (GroupRepository) groupRepositoryProvider.get(), (VoipRepository) voipRepositoryProvider.get());
    }
  }
}
