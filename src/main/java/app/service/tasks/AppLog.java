package app.service.tasks;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;

/**
 * The in-app log: the most recent lines, kept in a bounded buffer and also written to logcat.
 */
public final class AppLog {
    public static final AppLog INSTANCE = new AppLog();

    public static final ArrayDeque<String> lines = new ArrayDeque<>();
    public static final SimpleDateFormat TIME =
            new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);


    /**
     * Synchronized on the singleton because SimpleDateFormat is not thread-safe and the deque is
     * shared; TIME should only be used under this lock.
     */
    public final synchronized void log(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.i("lanrotro", msg);

        // Each entry looks like "14:03:07.250  msg", with two spaces before the message.
        lines.addLast(TIME.format(new Date()) + "  " + msg);
        // Keeps at most 400 lines; adding the 401st drops the oldest.
        while (lines.size() > 400) {
            lines.removeFirst();
        }
    }
}
