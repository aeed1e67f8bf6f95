/*
 * Callbacks for the three failure outcomes: an error message, an unauthorized response, and a lost
 * connection.
 */
package app.common;

public interface ErrorCallback {
    void onError(String msg);

    void onUnAuthorized();

    void onConnectionError();
}
