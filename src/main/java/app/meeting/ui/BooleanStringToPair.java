/*
 * Combines a boolean and a string into a Pair as a suspend lambda. invoke unboxes both arguments
 * and copies them into a fresh instance bound to the completion continuation. It then runs
 * invokeSuspend at once, which returns the Pair without ever suspending.
 */
package app.meeting.ui;

import app.service.tasks.ItemContent;
import base.ErrorReporter;
import base.Pair;
import base.Unit;
import continuations.SuspendLambda;
import coroutines.Continuation;

// Suspend lambda combining a flag and a text into a pair.
public final class BooleanStringToPair extends SuspendLambda implements ItemContent {
    public boolean flag;
    public String text;

    @Override // app.service.tasks.ItemContent
    public final Object invoke(Object flag, Object text, Object completion) {
        boolean booleanValue = (Boolean) flag;
        String s = (String) text;
        Continuation continuation = (Continuation) completion;
        // A new instance per call keeps each invocation's flag and text separate; the first
        // argument is handed to the SuspendLambda constructor unchanged.
        BooleanStringToPair booleanStringToPair = new BooleanStringToPair(3, continuation);
        booleanStringToPair.flag = booleanValue;
        booleanStringToPair.text = s;
        return booleanStringToPair.invokeSuspend(Unit.INSTANCE);
    }

    @Override // continuations.SuspendLambda
    public final Object invokeSuspend(Object $result) {
        ErrorReporter.throwOnFailure($result);
        Boolean boxedFlag = this.flag;
        return new Pair(boxedFlag, this.text);
    }

    public BooleanStringToPair(int i, Continuation completion) {
        super(i, completion);
    }
}
