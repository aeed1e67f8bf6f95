/*
 * Stand-in for the push SDK's form-request worker (com.ralterel.sdk, not served): only what the
 * app calls. The input data names the request: "url", "method" (a Volley Request.Method) and
 * "name", the suffix of the preference files holding the form fields ("post" + name) and the
 * headers ("header" + name). The project's ralterel.core.network.MetaFormRequest makes the form
 * body and headers (with its cookie file) and reads the answer's cookie; the worker sends it once
 * with HttpURLConnection (Volley's own stack needs Apache HTTP classes that newer Android and
 * Robolectric lack) and puts the answer's body in the output data as "response". No answer
 * retries with the request's backoff; an error answer fails.
 * With the system property "shop.baseUrl" set, the request goes to that scheme, host and port,
 * as app.network.ApiClient does.
 */
package com.ralterel.sdk.core.works;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import ralterel.core.network.CookieManager;
import ralterel.core.network.MetaFormRequest;

public class FormRequestWorker extends Worker {

    /** HTTP methods by Volley's Request.Method numbers. */
    static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    public FormRequestWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Data input = getInputData();
        String name = input.getString("name");
        SharedPreferences post = getApplicationContext().getSharedPreferences("post" + name, 0);
        SharedPreferences header = getApplicationContext().getSharedPreferences("header" + name, 0);

        MetaFormRequest request = new MetaFormRequest(input.getInt("method", Request.Method.POST),
                serverUrl(input.getString("url")), null, null);
        for (Map.Entry<String, ?> entry : post.getAll().entrySet()) {
            request.params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        for (Map.Entry<String, ?> entry : header.getAll().entrySet()) {
            request.headers.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request.cookieManager = new CookieManager(getApplicationContext());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setRequestMethod(METHODS[request.getMethod()]);
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                if (entry.getValue() != null) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            post.edit().clear().apply();
            header.edit().clear().apply();
            if (status >= 400) {
                return Result.failure();
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    data.write(buffer, 0, n);
                }
            }
            List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null) {
                    for (String value : field.getValue()) {
                        headers.add(new Header(field.getKey(), value));
                    }
                }
            }
            String response = request.parseNetworkResponse(new NetworkResponse(status, data.toByteArray(), false, 0, headers)).result;
            return Result.success(new Data.Builder().putString("response", response).build());
        } catch (IOException | AuthFailureError e) {
            return Result.retry();
        }
    }

    /** The url, or, with the shop.baseUrl property set, the url with its scheme, host and port. */
    static String serverUrl(String url) {
        String override = System.getProperty("shop.baseUrl");
        if (override == null || override.trim().isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(override.trim());
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /** Keeps the form fields under a new name and builds the request that sends them. */
    public static class Builder {

        public final Context context;
        public String url;
        public int method = Request.Method.POST;
        private final String name = UUID.randomUUID().toString().replaceAll("-", "");

        public Builder(Context context) {
            this.context = context;
        }

        public void addParams(Map<String, String> params) {
            SharedPreferences.Editor editor = context.getSharedPreferences("post" + name, 0).edit();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            editor.apply();
        }

        public WorkRequest build() {
            Data input = new Data.Builder().putString("url", url).putInt("method", method).putString("name", name).build();
            return new OneTimeWorkRequest.Builder(FormRequestWorker.class)
                    .setInputData(input)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES)
                    .addTag("ralterel.workmanager")
                    .addTag("FormRequestWorker")
                    .build();
        }
    }
}
