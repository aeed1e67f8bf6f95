/*
 * Unchecked exception with a fixed message, thrown by methods that have no body.
 */
package ir.talneto.gajmarket.utils;

public class NotImplementedException extends RuntimeException {
    public NotImplementedException() {
        super("This method has no codes.");
    }
}
