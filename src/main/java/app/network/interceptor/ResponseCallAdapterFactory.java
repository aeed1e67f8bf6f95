/*
 * Adapts Retrofit methods whose declared return type is ApiCall into ResponseCall wrappers, so
 * Retrofit still converts the body to the type argument while the outcome is sorted by status
 * code. get picks the adapter when Retrofit resolves a service method, adapt wraps each Retrofit
 * Call, and ResponseCall.enqueue routes the response or failure through deliver, which posts the
 * chosen callback method to the main looper. cancel and deliver share the wrapped Call: its
 * cancelled flag is read when the posted task runs, not when the response arrives.
 */
package app.network.interceptor;

import android.os.Handler;
import android.os.Looper;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.network.ApiCall;
import app.network.ApiCallback;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit interfaces return ApiCall&lt;T&gt;. The outcome reaches exactly one callback method,
 * on the main thread: 2xx success, 401 unauthenticated, other 4xx clientError, 5xx serverError
 * (error bodies parsed with Gson, null when they do not parse), IOException networkError, and
 * anything else unexpectedError. A cancelled call reports nothing.
 */
public class ResponseCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit goes on
        // to the next registered factory.
        if (getRawType(returnType) != ApiCall.class) {
            return null;
        }
        // A raw ApiCall gives no body type to convert to, so it is rejected when Retrofit builds
        // the adapter for that method.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("ApiCall must have a type argument, as ApiCall<T>");
        }
        // The first type argument, with a wildcard replaced by its upper bound, is the body type:
        // for ApiCall<List<Order>> Retrofit's converter reads the body as List<Order>.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ApiCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ApiCall<Object> adapt(Call<Object> call) {
                return new ResponseCall<>(call);
            }
        };
    }

    /**
     * Wraps one Retrofit Call, and Retrofit allows a Call to run only once, so enqueue may be
     * called once per wrapper.
     */
    static final class ResponseCall<T> implements ApiCall<T> {

        private static final Gson GSON = new Gson();

        private final Call<T> call;

        ResponseCall(Call<T> call) {
            this.call = call;
        }

        @Override
        public void enqueue(final ApiCallback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> c, Response<T> response) {
                    // Branch order matters: 401 is tested before the 4xx range, so it never
                    // reaches clientError. Codes outside 2xx, 4xx and 5xx, such as 304 or 600,
                    // fall through to unexpectedError. For example, a 404 is parsed as ClientError
                    // and goes to clientError.
                    int code = response.code();
                    if (code >= 200 && code < 300) {
                        deliver(() -> callback.success(response));
                    } else if (code == 401) {
                        deliver(() -> callback.unauthenticated(response));
                    } else if (code >= 400 && code < 500) {
                        // The error body is parsed before posting. parse returns null for a
                        // missing or unparsable body, so clientError and serverError must accept a
                        // null error.
                        ClientError error = parse(response.errorBody(), ClientError.class);
                        deliver(() -> callback.clientError(response, error));
                    } else if (code >= 500 && code < 600) {
                        ServerError error = parse(response.errorBody(), ServerError.class);
                        deliver(() -> callback.serverError(response, error));
                    } else {
                        deliver(() -> callback.unexpectedError("Unexpected response " + code + " " + response.message()));
                    }
                }

                @Override
                public void onFailure(Call<T> c, Throwable t) {
                    // Other throwables go to unexpectedError. A null message becomes the text
                    // "null" through String.valueOf.
                    if (t instanceof IOException) {
                        deliver(() -> callback.networkError((IOException) t));
                    } else {
                        deliver(() -> callback.unexpectedError(String.valueOf(t.getMessage())));
                    }
                }
            });
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        /**
         * Posts the outcome to the main thread and checks cancellation again when it runs, so a
         * cancel() made after the response arrived but before the task ran still suppresses the
         * callback.
         */
        private void deliver(Runnable outcome) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!call.isCanceled()) {
                    outcome.run();
                }
            });
        }

        /**
         * A null body, a read failure or malformed JSON all give null instead of throwing.
         * string() consumes the OkHttp body, so it can be read only once.
         */
        private static <E> E parse(ResponseBody body, Class<E> type) {
            if (body == null) {
                return null;
            }
            try {
                return GSON.fromJson(body.string(), type);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
