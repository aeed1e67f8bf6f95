/*
 * Static helpers shared by the push code. log maps a one-letter level to a logcat priority.
 * readText and writeText keep UTF-8 strings in named files under the app's files directory.
 * openFile prepares a file at any path, and loadConfig wraps every entry of the "name"
 * SharedPreferences in a Config.
 */
package storage;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import ralterel.core.task.Config;

/**
 * The push code's small files, kept as UTF-8 text in the app's files directory, and its log.
 */
public class FileStore {

    /** The file ralterel.core.network.LogWriter writes its entries to; nothing sets it yet. */
    public static String logDirectory;

    /** Logs to logcat; level is "V", "D", "I", "W" or "E". */
    public static void log(String tag, String message, String level) {
        int priority;
        // A null level throws NullPointerException in this switch; "I" and any unknown letter fall
        // through to INFO.
        switch (level) {
            case "V": priority = Log.VERBOSE; break;
            case "D": priority = Log.DEBUG; break;
            case "W": priority = Log.WARN; break;
            case "E": priority = Log.ERROR; break;
            default: priority = Log.INFO;
        }
        // String.valueOf turns a null message into the text "null".
        Log.println(priority, tag, String.valueOf(message));
    }

    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    /** The file at path, its folder made; with fresh true, an old file there is removed first. */
    public static File openFile(String path, boolean fresh) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // Only the folders are created here; the file itself comes into being later, when
            // something writes to it.
            parent.mkdirs();
        }
        if (fresh) {
            file.delete();
        }
        return file;
    }

    /** The file's text, or null when it does not exist or cannot be read. */
    public static String readText(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file's length at this moment. The loop stops early at the
        // end of the stream, and only the bytes actually read are decoded; for example, 10 bytes
        // read out of 12 gives a string made from those 10.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            log("FileStore", "readText " + name + ": " + e, "E");
            return null;
        }
    }

    /** Replaces the file's text; null removes the file. */
    public static void writeText(Context context, String name, String text) {
        File file = new File(context.getFilesDir(), name);
        if (text == null) {
            file.delete();
            return;
        }
        // FileOutputStream truncates an existing file, so no part of older, longer text is left
        // behind.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            log("FileStore", "writeText " + name + ": " + e, "E");
        }
    }

    public static Config loadConfig(Context context) {
        // MODE_PRIVATE keeps the preferences file to this app. Every entry in that file is
        // returned, whatever its type.
        return new Config(context.getSharedPreferences("name", Context.MODE_PRIVATE).getAll());
    }
}
