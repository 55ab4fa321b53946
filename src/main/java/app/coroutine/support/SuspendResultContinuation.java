/*
 * Continuation with an empty context: resumeWith clears pendingContinuation and stores the resume
 * argument unchanged in result, while scope is only carried as a field.
 */
package app.coroutine.support;

import app.coroutine.contract.Continuation2;
import app.coroutine.contract.ContextElement;
import app.coroutine.contract.EmptyContext;
import app.coroutine.scope.CoroutineScopeHolder;

/** Continuation that records the value it was resumed with. */
public final class SuspendResultContinuation implements Continuation2 {
    public CoroutineScopeHolder scope;
    public Object result;
    public Continuation2 pendingContinuation;

    public SuspendResultContinuation() {}

    @Override
    public final ContextElement getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        pendingContinuation = null;
        this.result = result;
    }
}
