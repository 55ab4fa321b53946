/*
 * Continuation that, when resumed, stores the result, sets label's sign bit and calls
 * delegate.process with itself, so process receives the result and label through this object.
 */
package app.coroutine.impl;

import app.coroutine.base.ContinuationImpl;
import app.coroutine.capture.CapturedValue;

public final class ChainedContinuation extends ContinuationImpl {

    public AppComponent owner;

    public CapturedValue captured;

    public Object result;

    public int label;

    public final AppComponent delegate;

    public ChainedContinuation(AppComponent delegate0, ContinuationImpl continuation) {
        super(continuation);
        delegate = delegate0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the other bits: label 2 becomes 0x80000002, that is
        // -2147483646.
        label |= Integer.MIN_VALUE;
        return delegate.process(null, this);
    }
}
