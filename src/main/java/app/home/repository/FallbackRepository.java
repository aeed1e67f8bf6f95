/*
 * Puts two Repository instances behind one Repository. Each load hands the caller's callback to a
 * wrapper that holds the arguments needed to retry against primaryRepository. Errors from the
 * first source go to the caller and do not trigger a retry.
 */
package app.home.repository;

import java.util.Objects;

public class FallbackRepository implements Repository {
    public final Repository primaryRepository;
    public final Repository fallbackRepository;

    public FallbackRepository(Repository primaryRepository, Repository fallbackRepository) {
        // Both sources are required up front because the wrappers read primaryRepository directly.
        this.primaryRepository = Objects.requireNonNull(primaryRepository);
        this.fallbackRepository = Objects.requireNonNull(fallbackRepository);
    }

    // The fallback repository is asked first; when it has no data the primary one is asked.
    @Override
    public void loadAardvark(String cookie, String storing, AardvarkCallback callback) {
        fallbackRepository.loadAardvark(cookie, storing, new FallbackAardvarkCallback(this, callback, cookie, storing));
    }

    @Override
    public void loadWidgets(String cookie, String key, WidgetsCallback callback) {
        fallbackRepository.loadWidgets(cookie, key, new FallbackWidgetsCallback(this, callback, cookie, key));
    }
}
