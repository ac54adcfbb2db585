package app.service.tasks;

import app.lanrotro.phone.core.CallDetector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds upload's state between suspensions; resuming calls upload again with false and this
 * object.
 */
public final class UploadContinuation extends ContinuationImpl {
    public Object result;
    public final CallDetector owner;
    public CallDetector client;
    public int resumePoint;

    public UploadContinuation(CallDetector owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set; the resume point below it stays.
        this.resumePoint |= Integer.MIN_VALUE;
        return this.owner.upload(false, this);
    }
}
