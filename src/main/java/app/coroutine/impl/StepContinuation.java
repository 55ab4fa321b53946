/*
 * When resumed, invokeSuspend stores the result, sets label's sign bit and calls the static
 * StepHelper.process with this object as its continuation.
 */
package app.coroutine.impl;

import app.coroutine.base.ContinuationImpl;
import app.coroutine.contract.Continuation2;
import app.coroutine.step.StepHelper;

public final class StepContinuation extends ContinuationImpl {

    public AppComponent owner;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return StepHelper.process(null, this);
    }

    public StepContinuation(Continuation2 delegate) {
        super(delegate);
    }
}
