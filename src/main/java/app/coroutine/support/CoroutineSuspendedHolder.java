/*
 * Exposes the shared COROUTINE_SUSPENDED singleton as one static constant.
 */
package app.coroutine.support;

import app.coroutine.state.CoroutineSingletons;

public abstract class CoroutineSuspendedHolder {

    public static final CoroutineSingletons SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}
