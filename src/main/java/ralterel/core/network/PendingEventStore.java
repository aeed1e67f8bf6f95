/*
 * Holds a static JSONArray of events shared by everything that uses this class.
 */
package ralterel.core.network;

import org.json.JSONArray;

public class PendingEventStore {

    public static PendingEventStore instance;

    public static JSONArray events;

    public PendingEventStore()
    {
        // Each new instance replaces the shared array with an empty one, which drops any events
        // already held.
        events = new JSONArray();
    }
}
