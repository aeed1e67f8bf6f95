/*
 * Models an error response with a type string and a data part holding a list of messages. Each
 * message has an integer error id, a title and a text, all mapped from JSON by Gson.
 */
package ir.talneto.gajmarket.data.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ServerError {

    @SerializedName("data")
    private Data data;

    @SerializedName("type")
    private String type;

    public ServerError(String type, Data data) {
        this.type = type;
        this.data = data;
    }

    public ServerError(){}

    public Data getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    /**
     * Data and Message are inner classes, not static ones. Code that creates them directly needs
     * an enclosing ServerError, as in serverError.new Data(list).
     */
    public class Data {
        @SerializedName("messages")
        private List<Message> messages = new ArrayList<>();

        public Data(List<Message> messages) {

            this.messages = messages;
        }

        public List<Message> getMessages() {
            return messages;
        }

        public Data() {
        }
    }

    public class Message {

        @SerializedName("errorId")
        private int errorId;

        @SerializedName("title")
        private String title;

        @SerializedName("message")
        private String message;

        /**
         * errorId stays 0 when this constructor is used.
         */
        public Message(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public Message(int errorId, String title, String message) {
            this.errorId = errorId;
            this.title = title;
            this.message = message;
        }

        public Message() {
        }

        public int getErrorId() {
            return errorId;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public void setErrorId(int errorId) {
            this.errorId = errorId;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
