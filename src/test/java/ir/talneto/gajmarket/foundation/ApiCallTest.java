/*
 * Checks how ApiCall hands each answer to exactly one ApiCallback method, using Retrofit
 * interfaces that ApiClient builds against the server. run enqueues a call with an Outcome
 * recorder and keeps turning the main looper until one of its methods has fired; Outcome fails the
 * test if a second one does. Each test then compares the recorded kind and value with the answer
 * the server gave.
 */
package ir.talneto.gajmarket.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import ir.talneto.gajmarket.AppTest;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.data.models.UserInfoModel;

import java.io.IOException;
import java.util.Arrays;

import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.version.remote.VersionApi;

import org.junit.Test;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** ApiCall's outcomes through ApiClient and its call adapter, against the stub server. */
public class ApiCallTest extends AppTest {

    /**
     * encoded = true keeps the slashes in the path argument instead of escaping them, so one
     * method can reach any path; register posts a raw JSON body.
     */
    interface Probe {
        @GET("{path}")
        ApiCall<JsonObject> get(@Path(value = "path", encoded = true) String path);

        @POST("api/v3/account/register")
        ApiCall<JsonObject> register(@Body JsonObject body);
    }

    /** The one callback method reached, and what it was handed. */
    static final class Outcome<T> implements ApiCallback<T> {
        String kind;
        Object value;

        private void set(String kind, Object value) {
            // Comparing the old kind with null fails on any second callback, so a call that
            // reaches two methods is caught.
            assertEquals("one outcome only", null, this.kind);
            this.value = value;
            // kind is written last because run's wait ends as soon as kind is non-null and then
            // reads value.
            this.kind = kind;
        }

        @Override public void success(Response<T> response) { set("success", response.body()); }
        @Override public void unexpectedError(String message) { set("unexpected", message); }
        @Override public void networkError(IOException e) { set("network", e); }
        @Override public void clientError(Response<?> response, ClientError error) { set("client", error); }
        @Override public void serverError(Response<?> response, ServerError error) { set("server", error); }
        /**
         * Only the status code is kept for unauthenticated, so the 401 check compares with a plain
         * number.
         */
        @Override public void unauthenticated(Response<?> response) { set("unauthenticated", response.code()); }
    }

    private static <T> Outcome<T> run(ApiCall<T> call) {
        Outcome<T> outcome = new Outcome<>();
        call.enqueue(outcome);
        waitUntil(() -> outcome.kind != null);
        return outcome;
    }

    private static Probe probe() {
        return ApiClient.getRetrofit(null, false).create(Probe.class);
    }

    @Test
    public void successCarriesBodyAnd401IsUnauthenticated() {
        // The version answer's body is mapped into UserInfoModel, and its user page must match the
        // link the server returns.
        Outcome<UserInfoModel> version = run(ApiClient.getRetrofit(null, true).create(VersionApi.class).getVersion());
        assertEquals("success", version.kind);
        assertEquals("https://www.shop.example/app", ((UserInfoModel) version.value).getUserPage());

        // Asking for the cart without a cookie answers 401, which goes to unauthenticated and not
        // to clientError.
        Outcome<JsonObject> cart = run(probe().get("api/v5/cart"));
        assertEquals("unauthenticated", cart.kind);
        assertEquals(401, cart.value);
    }

    @Test
    public void errorBodiesAreParsed() {
        // A non-numeric category id gets a client error whose errors list names the field "id"
        // with one message.
        Outcome<JsonObject> notFound = run(probe().get("api/v3/category/abc"));
        assertEquals("client", notFound.kind);
        ClientError client = (ClientError) notFound.value;
        assertEquals("id", client.getErrors().get(0).getName());
        assertEquals(Arrays.asList("شناسه نامعتبر است"), client.getErrors().get(0).getErrors());

        JsonObject taken = new JsonObject();
        // This username is already registered on the server, so the answer is a server error
        // carrying message id 100.
        taken.addProperty("username", "09120000001");
        taken.addProperty("password", "123456");
        taken.addProperty("confirmPassword", "123456");
        Outcome<JsonObject> register = run(probe().register(taken));
        assertEquals("server", register.kind);
        ServerError.Message message = ((ServerError) register.value).getData().getMessages().get(0);
        assertEquals(100, message.getErrorId());
        assertEquals("این نام کاربری قبلاً ثبت شده است", message.getMessage());
    }

    @Test
    public void unreachableServerIsNetworkError() throws IOException {
        String base = System.getProperty("shop.baseUrl");
        // A closed port makes the call fail to connect, which must arrive as networkError with an
        // IOException.
        System.setProperty("shop.baseUrl", "http://127.0.0.1:" + closedPort() + "/");
        try {
            Outcome<JsonObject> outcome = run(probe().get("api/v3/cart/count"));
            assertEquals("network", outcome.kind);
            assertTrue(outcome.value instanceof IOException);
        } finally {
            // The base URL is restored in finally so later tests still reach the server even when
            // an assertion here fails.
            System.setProperty("shop.baseUrl", base);
        }
    }
}
