/*
 * Suspend predicate that answers true when it was given a non-null value and otherwise falls back
 * to the channel's n() result; it completes without suspending.
 */
package app.network.content;

import app.coroutine.support.UnitObject;

import coroutines.CoroutineSingletons;

import id.ResultKt;

import io.ktor.utils.io.r_2;
import io.ktor.utils.io.v_2;

import continuations.Continuation2;

import suspending.SuspendLambda;

import functions.Function2;

public final class ChannelHasDataCheck extends SuspendLambda implements Function2<Object, Continuation2<? super Boolean>, Object> {

    public Object value;
    public final v_2 channel;

    public ChannelHasDataCheck(v_2 channel, Continuation2 continuation) {
        super(2, continuation);
        this.channel = channel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Copies share the channel but each carries its own argument, stored in value for
        // invokeSuspend.
        ChannelHasDataCheck check = new ChannelHasDataCheck(this.channel, continuation);
        check.value = obj;
        return check;
    }

    @Override
    public final Object invoke(Object source, Continuation2<? super Boolean> continuation) {
        return ((ChannelHasDataCheck) create(source, continuation)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cast requires the channel to be an r_2 at run time; a non-null value short-circuits
        // so the channel is not touched.
        return this.value != null || ((r_2) this.channel).n();
    }
}
