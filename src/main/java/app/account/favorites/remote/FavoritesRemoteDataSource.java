/*
 * Makes the wish-list network calls and turns each ApiCallback outcome into the simpler
 * FetchCallback or DeleteCallback the caller supplied. Both methods get a client for the given
 * cookies, create FavoritesApi and enqueue one call, so results arrive later through the callback
 * rather than as a return value. Client and server errors are reduced to one message string, the
 * first one the error body holds, and a missing or unreadable error body falls back to the shared
 * unexpected-error message.
 */
package app.account.favorites.remote;

import ir.talneto.gajmarket.account.fragments.favorites.model.Favorite;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;
import java.util.List;

import app.favorite.service.FavoriteService;
import app.network.ApiCallback;
import app.network.ApiClient;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

/**
 * Marks parameters and return values in this class as non-null by default for static analysis.
 */
@EverythingIsNonNull
public class FavoritesRemoteDataSource implements FavoriteService {

    @Override
    public void fetchFavorites(String cookies, FetchCallback callback) {
        ApiClient.getClient(cookies, true)
                .create(FavoritesApi.class)
                .getFavorites()
                .enqueue(
                        new ApiCallback<List<Favorite>>() {
                            @Override
                            public void success(Response<List<Favorite>> response) {
                                // The parsed list goes to the caller as Retrofit returned it, with
                                // no filtering here.
                                callback.onSuccess(response.body());
                            }

                            @Override
                            public void clientError(Response<?> response, ClientError clientError) {
                                if (clientError != null) {
                                    try {
                                        // Takes the first message of the first error group: for
                                        // errors [["Invalid id","x"],["y"]] the caller gets
                                        // "Invalid id". An empty list or a null along that path
                                        // throws, which is logged and replaced by the
                                        // unexpected-error message.
                                        callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                                    } catch (Exception e) {
                                        CommonUtils.log(e);
                                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                    }
                                } else {
                                    // A client error whose body could not be parsed also yields
                                    // the unexpected-error message.
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            }

                            @Override
                            public void serverError(Response<?> response, ServerError serverError) {
                                if (serverError != null) {
                                    try {
                                        // Server errors read the first entry of data.messages; as
                                        // above, any missing piece falls back to the
                                        // unexpected-error message after logging.
                                        callback.onError(serverError.getData().getMessages().get(0).getMessage());
                                    } catch (Exception e) {
                                        CommonUtils.log(e);
                                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                    }
                                } else {
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            }

                            @Override
                            public void networkError(IOException e) {
                                // Any IOException, such as a timeout or an unreachable host,
                                // becomes onConnectionError with its details dropped.
                                callback.onConnectionError();
                            }

                            @Override
                            public void unexpectedError(String message) {
                                // The incoming message is dropped; the caller sees the shared
                                // unexpected-error text.
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }

                            @Override
                            public void unauthenticated(Response<?> response) {
                                // Unauthenticated responses go to onUnAuthorized, apart from the
                                // other errors.
                                callback.onUnAuthorized();
                            }

                        });

    }

    @Override
    public void deleteFavorite(String cookie, String productId, DeleteCallback callback) {
        ApiClient.getClient(cookie, true)
                .create(FavoritesApi.class)
                .removeFavorite(productId)
                .enqueue(new ApiCallback<Void>() {
                    @Override
                    public void success(Response<Void> response) {
                        // A Void response has no body, so success only signals that the delete
                        // completed.
                        callback.onSuccess();
                    }

                    @Override
                    public void clientError(Response<?> response, ClientError clientError) {
                        if (clientError != null) {
                            try {
                                // Same first-message extraction as the fetch path: an empty or
                                // null path is logged and becomes the unexpected-error message.
                                callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                            } catch (Exception e) {
                                CommonUtils.log(e);
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        } else {
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    }

                    @Override
                    public void serverError(Response<?> response, ServerError serverError) {
                        if (serverError != null) {
                            try {
                                // Same data.messages lookup as the fetch path, with the same
                                // fallback on any missing piece.
                                callback.onError(serverError.getData().getMessages().get(0).getMessage());
                            } catch (Exception e) {
                                CommonUtils.log(e);
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        } else {
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    }

                    @Override
                    public void networkError(IOException e) {
                        // Connection failures on delete surface as onConnectionError, just as on
                        // fetch.
                        callback.onConnectionError();
                    }

                    @Override
                    public void unexpectedError(String message) {
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        callback.onUnAuthorized();
                    }
                });

    }
}
