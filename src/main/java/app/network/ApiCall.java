/*
 * Cancellable asynchronous call that reports its outcome to an ApiCallback.
 */
package app.network;

public interface ApiCall<T> {
    void enqueue(ApiCallback<T> callback);

    void cancel();
}
