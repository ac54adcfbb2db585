package app.service.tasks;

import android.media.AudioRecord;

import java.io.File;
import java.io.RandomAccessFile;

import kotlin.jvm.internal.Intrinsics;

/**
 * One active capture: the recorder, its output file, and the state that changes while it runs.
 */
public final class RecorderSession {

    /**
     * Only record is null-checked; sessionId, outputFile and outputStream may be null.
     */
    public RecorderSession(String sessionId, AudioRecord record, File outputFile, RandomAccessFile outputStream) {
        Intrinsics.checkNotNullParameter(record, "record");
        this.sessionId = sessionId;
        this.audioRecord = record;
        this.outputFile = outputFile;
        this.outputStream = outputStream;
    }

    public final String sessionId;
    public final AudioRecord audioRecord;
    public final File outputFile;
    public final RandomAccessFile outputStream;
    public Thread recorderThread;

    /**
     * Volatile, so a write on one thread is seen on others and long reads are never torn; a
     * read-modify-write such as += still isn't atomic.
     */
    public volatile boolean stopRequested;
    public volatile long bytesWritten;
    public volatile long lastWriteAt;
}
