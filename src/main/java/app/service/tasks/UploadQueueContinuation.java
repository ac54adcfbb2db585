package app.service.tasks;

import app.lanrotro.phone.core.PendingRecording;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries uploadQueue's progress across suspensions; invokeSuspend resumes through service, not
 * controller.
 */
public final class UploadQueueContinuation extends ContinuationImpl {
    public RecordingSession controller;
    public Object result;
    public int resumePoint;

    public PendingRecording recording;
    public Iterator iterator;
    public final RecordingSession service;

    public UploadQueueContinuation(RecordingSession service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit; the resume point below it is kept.
        resumePoint |= 0x80000000;
        return service.uploadQueue(this);
    }
}
