/*
 * Turns the data object of a client error into a list of Field, one per key, each holding the
 * field name and its messages in array order.
 */
package ir.talneto.gajmarket.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the field errors of a client error: its data maps each field name to its messages, e.g.
 * {"model.FirstName": ["نام الزامی است"]}.
 */
public final class ErrorUtil {

    private ErrorUtil() {
    }

    /** One Field per key of data, in the order the server sent them. */
    public static List<Field> deserialize(JSONObject data) throws JSONException {
        List<Field> fields = new ArrayList<>();
        Iterator<String> names = data.keys();
        while (names.hasNext()) {
            String name = names.next();
            // Each value must be a JSON array; any other value throws JSONException out of
            // deserialize. An empty data object gives an empty list.
            JSONArray messages = data.getJSONArray(name);
            List<String> errors = new ArrayList<>();
            for (int i = 0; i < messages.length(); i++) {
                errors.add(messages.getString(i));
            }
            fields.add(new Field(name, errors));
        }
        return fields;
    }

    public static class Field {

        private final String name;
        private final List<String> errors;

        public Field(String name, List<String> errors) {
            this.name = name;
            // Keeps the given list itself, so later changes to it show through getErrors.
            this.errors = errors;
        }

        public String getName() {
            return name;
        }

        public List<String> getErrors() {
            return errors;
        }
    }
}
