package app.service.tasks;

import app.lanrotro.phone.core.PendingRecording;

import java.io.Closeable;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds uploadRecording's state between suspensions; its fields outlive each suspension so the
 * call can pick up where it stopped.
 */
public final class UploadRecordingContinuation extends ContinuationImpl {
    public Object result;
    public final RecordingSession controller;
    public int resumePoint;

    public Object              receiver;
    public PendingRecording    recording;
    public List                files;
    public Iterator            iterator;
    public String              path;
    public Map                 entries;
    public RandomAccessFile    file;
    public B1.s_2              uploadStep;
    public B1.s_2              retryStep;
    public B1.s_2              cleanupStep;
    public Closeable           stream;
    public long                offset;
    public long                length;
    public int                 index;
    public B1.r_2              buffer;

    public UploadRecordingContinuation(RecordingSession controller, ContinuationImpl continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 is Integer.MIN_VALUE: it sets only the top bit, leaving the resume point in
        // the lower bits unchanged.
        resumePoint |= 0x80000000;
        // Re-enters with null as the first argument, so anything needed after resuming must come
        // from this object's fields.
        return controller.uploadRecording(null, this);
    }
}
