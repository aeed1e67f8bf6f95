package app.home.repository.stub;

import app.home.repository.Repository;

/**
 * A {@link Repository} that reports every request as not available.
 */
public class EmptyRepository implements Repository {
    @Override
    public void loadAardvark(String cookie, String storing, AardvarkCallback callback) {
        // Answers synchronously, so as a fallback it starts the primary lookup within this same
        // call.
        callback.onDataNotAvailable();
    }

    @Override
    public void loadWidgets(String cookie, String key, WidgetsCallback callback) {
        callback.onDataNotAvailable();
    }
}
