/*
 * Wraps a map of stored settings; FileStore.loadConfig fills it.
 */
package ralterel.core.task;

import java.util.Map;

/**
 * The remote configuration as last stored: the "remote_config" entries that
 * app.remoteconfig.RemoteConfigObserver keeps in the "name" preferences.
 */
public class Config {

    /**
     * The map passed in is kept as is, not copied.
     */
    public final Map<String, ?> values;

    public Config(Map<String, ?> values) {
        this.values = values;
    }
}
