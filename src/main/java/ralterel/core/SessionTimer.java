/*
 * Keeps one shared timer holding two timestamps. onResume compares the time since lastPauseTime
 * with the timeout.
 */
package ralterel.core;

/**
 * The app's foreground session: ActivityTracker records each pause here, and a resume after more
 * than SESSION_TIMEOUT_MILLIS of pause starts a new session.
 */
public class SessionTimer {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms; the 1000L makes the multiplication use long arithmetic.
     */
    public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

    private static SessionTimer instance;

    /** When the last activity was paused; 0 before any pause. */
    public long lastPauseTime;

    public long sessionStartTime = System.currentTimeMillis();

    public static synchronized SessionTimer getInstance() {
        if (instance == null) {
            instance = new SessionTimer();
        }
        return instance;
    }

    public void onResume() {
        long now = System.currentTimeMillis();
        // Example: a pause at 1,000,000 and a resume at 2,900,000 gives 1,900,000 > 1,800,000, so
        // a new session starts; a gap of exactly 1,800,000 keeps the old session. lastPauseTime is
        // left unchanged.
        if (lastPauseTime != 0 && now - lastPauseTime > SESSION_TIMEOUT_MILLIS) {
            sessionStartTime = now;
        }
    }
}
