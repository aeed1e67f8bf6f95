/*
 * Holds an error reply decoded by Gson: a type string plus a data block that carries a list of
 * messages, each with a numeric id, a title and a text. Callers read the type, then the data, then
 * walk its messages. The fields are public and also have getters, so both paths see the same
 * values.
 */
package ir.talneto.gajmarket.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BusinessError {

    /**
     * Expose and SerializedName map the JSON key "type" to this field; Expose only matters when
     * Gson is built to skip fields that lack it.
     */
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("data")
    public BusinessError.Data data;

    public BusinessError() {
    }

    public BusinessError(String type, BusinessError.Data data) {
        super();
        this.type = type;
        this.data = data;
    }

    public BusinessError.Data getData() {
        return data;
    }

    public String getType() {
        return type;
    }


    /**
     * Non-static inner class, so code that creates one needs an enclosing BusinessError, as in
     * error.new Data(list).
     */
    public class Data {

        @Expose
        @SerializedName("messages")
        public List<Message> messages = new ArrayList<>();

        public Data() {
        }

        public Data(List<Message> messages) {
            super();
            this.messages = messages;
        }

        public List<Message> getMessages() {
            return messages;
        }

    }

    public class Message {

        @Expose
        @SerializedName("errorId")
        public int errorId;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("message")
        public String message;


        public Message() {
        }

        public Message(int errorId, String title, String message) {
            super();
            this.errorId = errorId;
            this.title = title;
            this.message = message;
        }

        /**
         * Leaves errorId at the int default 0, for messages that carry no id.
         */
        public Message(String title, String message) {
            super();
            this.title = title;
            this.message = message;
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
