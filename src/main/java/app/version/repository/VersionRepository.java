package app.version.repository;

import app.common.ErrorCallback;

public interface VersionRepository {
    /**
     * Returns nothing; every outcome is reported through the supplied callback.
     */
    void loadVersion(String token, VersionCallback callback);

    interface VersionCallback extends ErrorCallback {
    }
}
