package app.service.tasks;

import app.lanrotro.phone.core.CallDetector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
    public Object result;
    public final CallDetector owner;
    public Object value;
    public int    resumePoint;

    public ExecuteContinuation(CallDetector owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into value, not result; execute then runs again with null and
        // this object.
        this.value       = obj;
        this.resumePoint |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
