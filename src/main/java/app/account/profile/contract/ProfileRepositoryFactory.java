/*
 * Provider that assembles a new ProfileRepository on each get(), taking the remote and local
 * sources from their own providers at that moment. A null from either provider makes the
 * repository constructor throw.
 */
package app.account.profile.contract;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Provider<ProfileRepository> {
  public final Provider<ProfileContract> remoteProvider;
  public final Provider<ProfileContract> localProvider;

  public ProfileRepositoryFactory(
      Provider<ProfileContract> remoteProvider,
      Provider<ProfileContract> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public ProfileRepository get() {
    return new ProfileRepository(remoteProvider.get(), localProvider.get());
  }
}
