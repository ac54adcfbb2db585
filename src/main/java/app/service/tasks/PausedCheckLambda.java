package app.service.tasks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Yields true while not paused.
 */
public final class PausedCheckLambda extends SuspendLambda implements Function2 {
    public boolean paused;

    public PausedCheckLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var isPaused = ((Boolean) p1).booleanValue();
        // p1 must be a Boolean; null or another type throws before the body runs.
        return ((PausedCheckLambda) create(Boolean.valueOf(isPaused), (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A fresh instance per call, so concurrent invocations never share paused.
        PausedCheckLambda pausedCheckLambda = new PausedCheckLambda(2, completion);
        pausedCheckLambda.paused = (Boolean) value;
        return pausedCheckLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result in obj is rethrown here instead of being read as a value.
        ResultKt.throwOnFailure(obj);
        return !this.paused;
    }
}
