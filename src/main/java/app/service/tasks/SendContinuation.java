package app.service.tasks;

import app.lanrotro.phone.core.CallDetector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves send's state, attempt count included, across suspensions; resuming re-enters send with
 * null and this object.
 */
public final class SendContinuation extends ContinuationImpl {
    public CallDetector client;
    public Object payload;
    public Object result;
    public final CallDetector owner;
    public String token;
    public Object response;
    public String url;

    public int    attempt;
    public int    resumePoint;

    public SendContinuation(CallDetector owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result       = obj;
        this.resumePoint |= Integer.MIN_VALUE;
        return this.owner.send(null, this);
    }
}
