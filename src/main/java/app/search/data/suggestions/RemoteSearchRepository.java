/*
 * Fetches search suggestions from a remote endpoint and reports the outcome through a
 * SuggestionsCallback. Each lookup first checks connectivity, cancels the previous request, posts
 * the term as JSON and enqueues the call. The ApiCallback then sorts the response: success goes to
 * the presenter's view, client and server errors are reduced to one message, and auth or network
 * failures go to their own callback methods. History operations are not supported here.
 */
package app.search.data.suggestions;

import app.network.ApiCall;
import app.network.ApiCallback;
import app.search.SearchContract;
import app.search.SuggestionsCallback;
import app.search.data.SearchRepository;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.search.model.SearchHistoryItem;
import ir.talneto.gajmarket.search.model.Suggestions;
import ir.talneto.gajmarket.utils.CheckInternetConnection;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;
import ir.talneto.gajmarket.utils.NotImplementedException;

import java.io.IOException;

import app.network.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public class RemoteSearchRepository implements SearchRepository {

    /**
     * The request most recently enqueued, kept so that the next lookup can cancel it.
     */
    public ApiCall<Suggestions> currentCall;

    @Override
    public void saveHistory(SearchHistoryItem item, SaveHistoryCallback callback) {
        throw new NotImplementedException();
    }

    @Override
    public void loadHistory(HistoryCallback callback) {
        throw new NotImplementedException();
    }

    @Override
    public void loadSuggestions(String searchTerm, SuggestionCallback callback) {
        // With no connection no request is built or sent, and the callback gets onConnectionError
        // straight away.
        if (CheckInternetConnection.isConnected()) {
            // Cancelling before the new call is built leaves only the newest term's request
            // running from this repository.
            if (currentCall != null) {
                currentCall.cancel();
            }

            // The Retrofit client and API proxy are rebuilt on every lookup.
            SuggestionApi api = ApiClient.getRetrofit("https://api.store.example/", null, false).create(SuggestionApi.class);

            // Create json object and set suggestion term to request body
            JSONObject jsonBody = new JSONObject();
            // If put fails the error is only logged and the request still goes out, carrying an
            // empty JSON object.
            try {
                jsonBody.put("SuggestionTerm", searchTerm);
            } catch (JSONException e) {
                CommonUtils.log(e);
            }

            // Example: the term abc gives the body {"SuggestionTerm":"abc"}.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());

            ApiCall<Suggestions> call = api.fetchSuggestions(body);

            // Stored before enqueue so that a following lookup can cancel this one.
            currentCall = call;
            currentCall.enqueue(new ApiCallback<Suggestions>() {
                @Override
                public void success(Response<Suggestions> response) {
                    // Get data if success any thing is ok
                    Suggestions items = response.body();

                    // Results go straight to the presenter's view and are dropped if the view is
                    // detached; a non-SuggestionsCallback here throws ClassCastException.
                    SuggestionsCallback suggestionsCallback = (SuggestionsCallback) callback;
                    SearchContract view = suggestionsCallback.presenter.view;
                    if (view != null)
                        view.showSuggestions(items);
                }

                @Override
                public void clientError(Response<?> response, ClientError error) {
                    if (error != null) {
                        try {
                            // Takes the first message of the first error entry; an empty list or
                            // null at any level throws, and the catch falls back to the generic
                            // unexpected-error message.
                            String message = error.getErrors().get(0).getErrors().get(0);
                            ((SuggestionsCallback) callback).onError(message);

                        } catch (Exception e) {
                            CommonUtils.log(e);
                            ((SuggestionsCallback) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    } else {
                        ((SuggestionsCallback) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                }

                @Override
                public void serverError(Response<?> response, ServerError error) {
                    if (error != null) {
                        try {
                            // Reads the first message under data; any missing level throws and
                            // becomes the generic message, as does a null error.
                            String message = error.getData().getMessages().get(0).getMessage();
                            ((SuggestionsCallback) callback).onError(message);

                        } catch (Exception e) {
                            CommonUtils.log(e);
                            ((SuggestionsCallback) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    } else {
                        ((SuggestionsCallback) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                }

                // Auth failures and network failures map to dedicated callback methods instead of
                // onError.
                @Override
                public void unauthenticated(Response<?> response) {

                    ((SuggestionsCallback) callback).onUnAuthorized();
                }

                @Override
                public void networkError(IOException e) {

                    ((SuggestionsCallback) callback).onConnectionError();
                }

                // The incoming message is dropped, so the callback receives only the generic text.
                @Override
                public void unexpectedError(String message) {

                    ((SuggestionsCallback) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            });

        } else {

            ((SuggestionsCallback) callback).onConnectionError();
        }
    }
}
