/*
 * Lets Retrofit interfaces declare org.json types. responseBodyConverter picks a converter by the
 * exact declared type, the converter reads the whole body as text, and toJson turns the checked
 * JSONException into an unchecked one.
 */
package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads answers declared as org.json JSONObject or JSONArray. An empty body reads as null.
 */
public class JsonConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This is an identity comparison: only the exact classes match, never a subclass or a
        // parameterized type.
        if (type == JSONObject.class) {
            return (Converter<ResponseBody, JSONObject>) body -> {
                // string() reads the whole body into memory. A body of only whitespace gives null
                // instead of a parse error.
                String text = body.string();
                return text.trim().isEmpty() ? null : toJson(() -> new JSONObject(text));
            };
        }
        if (type == JSONArray.class) {
            return (Converter<ResponseBody, JSONArray>) body -> {
                String text = body.string();
                return text.trim().isEmpty() ? null : toJson(() -> new JSONArray(text));
            };
        }
        // Returning null tells Retrofit to try the next factory, which in ApiClient is Gson.
        return null;
    }

    /**
     * Needed because JSONException is checked and cannot be thrown from a Supplier lambda.
     */
    private interface JsonReader<T> {
        T read() throws JSONException;
    }

    private static <T> T toJson(JsonReader<T> reader) {
        try {
            return reader.read();
        } catch (JSONException e) {
            // The cause keeps the parser's message about where the text went wrong.
            throw new IllegalStateException("Malformed JSON answer", e);
        }
    }
}
