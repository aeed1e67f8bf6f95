package app.config;

/**
 * Resource ids, in ascending order.
 * */
public final class ResourceIds {
    /**
     * Keep the entries sorted in ascending order, as the class comment states.
     */
    public static final int themeIds[] = {
            2130903172,
            2130903336,
            2130903418,
            2130903690
    };
}
