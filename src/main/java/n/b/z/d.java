/*
 * IllegalStateException subtype that carries only a message string.
 */
package n.b.z;

public final class d extends IllegalStateException {

    public d(String message) {
        super(message);
    }

}
