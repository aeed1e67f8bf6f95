/*
 * Forwards every loadVersion call unchanged to a wrapped VersionRepository, which the constructor
 * requires to be non-null.
 */
package app.version.repository;

import java.util.Objects;

import app.version.repository.VersionRepository.VersionCallback;

public class DelegatingVersionRepository implements VersionRepository {

    public final VersionRepository repository;

    public DelegatingVersionRepository(VersionRepository repository) {
        // Passing null throws NullPointerException here rather than on the first load.
        this.repository = Objects.requireNonNull(repository);
    }

    @Override
    public void loadVersion(String token, VersionCallback callback) {
        repository.loadVersion(token, callback);
    }
}
