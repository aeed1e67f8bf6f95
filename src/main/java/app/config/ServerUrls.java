package app.config;

/**
 * Server urls available in the build.
 * */
public final class ServerUrls {
    /**
     * Each array holds a single base URL that ends with a slash.
     */
    public static final String primaryUrls[] = {
            "https://api.store.example/"
    };
    public static final String fallbackUrls[] = {
            "https://www.store.example/"
    };
}
