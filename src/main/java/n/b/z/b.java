/*
 * Unchecked exception carrying only a message, extending RuntimeException.
 */
package n.b.z;

public final class b extends RuntimeException {


    public b(String message) {
        super(message);
    }

}
