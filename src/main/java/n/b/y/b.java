package n.b.y;

/**
 * Represents a disposable resource.
 */
public interface b {

    /**
     * Dispose the resource, the operation should be idempotent.
     */
    void dispose();
}
