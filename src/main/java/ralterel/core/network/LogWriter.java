/*
 * Writes one timestamped log line on a background thread into a fixed 500-byte slot of the log
 * file. The index picks the slot, so writing the same index twice overwrites the earlier entry.
 */
package ralterel.core.network;

import storage.FileStore;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class LogWriter extends Thread {
    public int index;
    public final String tag;
    public final String message;
    public final String source;
    public LogWriter(String tag, String message, String source, int index) {
        this.tag = tag;
        this.message = message;
        this.source = source;
        this.index = index;
    }

    @Override
    public void run() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // The line is a newline, a 23-character timestamp, then " - source/tag: message".
        String line = FileStore.startBuilder("\n").append(dateFormat.format(date)).append(" - ")
                .append(source).append("/").append(tag).append(": ").append(message).toString();

        // pad the entry towards its fixed 500-byte slot in the log file
        if (tag.length() < 70 || message.length() < 400) {
            // Example: a 10-character tag and a 100-character message give 500 - 141 = 359 spaces.
            // Math.max keeps the array size from going negative once tag plus message go past 469
            // characters.
            char[] fill = new char[Math.max(0, 500-(30 + tag.length() + message.length() + 1))];
            Arrays.fill(fill, ' ');
            line += new String(fill);
        }
        String path = FileStore.logDirectory;
        try {
            RandomAccessFile logRandomAccessFile = new RandomAccessFile(FileStore.openFile(path, false), "rw");

            // The write starts at byte 500 × index, so index 3 begins at byte 1500.
            logRandomAccessFile.seek(500 * index);
            logRandomAccessFile.write(line.getBytes());
            logRandomAccessFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
