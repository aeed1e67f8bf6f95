/*
 * Receives the outcome of an ApiCall through separate methods for success, network failure, client
 * or server error, missing authentication, and anything unexpected.
 */
package app.network;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;

import java.io.IOException;

import retrofit2.Response;

public interface ApiCallback<T> {
    void success(Response<T> response);

    void unexpectedError(String message);

    void networkError(IOException e);

    void clientError(Response<?> response, ClientError error);

    void serverError(Response<?> response, ServerError error);

    void unauthenticated(Response<?> response);
}
