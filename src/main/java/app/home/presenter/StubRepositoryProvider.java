/*
 * Supplies a new EmptyRepository on every get(), which answers every load with onDataNotAvailable;
 * the module is only stored.
 */
package app.home.presenter;

import app.home.repository.Repository;
import app.home.repository.stub.EmptyRepository;
import javax.inject.Provider;

public final class StubRepositoryProvider implements Provider<Repository> {
    public final PresenterModule module;

    public StubRepositoryProvider(PresenterModule module) {
        this.module = module;
    }

    @Override
    public Repository get() {
        return new EmptyRepository();
    }
}
