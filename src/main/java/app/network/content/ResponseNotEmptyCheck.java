/*
 * Suspend predicate over a ContentSource that returns true exactly when the source passed in is
 * non-null; it completes without suspending.
 */
package app.network.content;

import app.coroutine.support.UnitObject;

import coroutines.CoroutineSingletons;

import id.ResultKt;

import continuations.Continuation2;

import suspending.SuspendLambda;

import functions.Function2;

import source.ContentSource;

public final class ResponseNotEmptyCheck extends SuspendLambda implements Function2<ContentSource, Continuation2<? super Boolean>, Object> {

    public Object value;

    /**
     * Arity is taken from the caller here, but copies made by create always use 2.
     */
    public ResponseNotEmptyCheck(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ResponseNotEmptyCheck check = new ResponseNotEmptyCheck(2, continuation);
        // Each copy keeps its own argument in value for invokeSuspend to test.
        check.value = obj;
        return check;
    }

    @Override
    public final Object invoke(ContentSource source, Continuation2<? super Boolean> continuation) {
        return ((ResponseNotEmptyCheck) create(source, continuation)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf((ContentSource)this.value != null);
    }
}
