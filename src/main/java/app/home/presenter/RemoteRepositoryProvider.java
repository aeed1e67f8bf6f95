/*
 * Supplies a new RemoteRepository as a Repository on every get(); the PresenterModule it keeps is
 * never used.
 */
package app.home.presenter;

import app.home.repository.Repository;
import app.home.repository.remote.RemoteRepository;
import javax.inject.Provider;

public final class RemoteRepositoryProvider implements Provider<Repository> {
    public final PresenterModule module;

    public RemoteRepositoryProvider(PresenterModule module) {
        this.module = module;
    }

    @Override
    public Repository get() {
        return new RemoteRepository();
    }
}
