/*
 * Suspend block that shows an alert dialog titled with the given text on the manage-outlets
 * activity. invoke builds a fresh copy bound to the caller's continuation through create and runs
 * it at once with Unit, so each launch gets its own instance. The block finishes in a single step
 * and returns Unit without ever suspending.
 */
package app.outlets.manage;

import app.coroutines.core.CoroutineScope;

import base.Unit;

import app.ui.dialog.AlertDialogs;

import com.renlaro.app.features.outlets.manageshops.ManageOutletsActivity;

import coroutines.CoroutineSingletons;

import result.ResultKt;

import continuation.Continuation;

import coroutines.SuspendLambda;

import functions.Function2;

public final class ShowOutletsMessageCoroutine extends SuspendLambda implements Function2 {

    public final ManageOutletsActivity activity;
    public final String title;

    public ShowOutletsMessageCoroutine(ManageOutletsActivity activity, String title, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowOutletsMessageCoroutine(activity, title, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowOutletsMessageCoroutine) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(
                Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, so the dialog is shown only when the block
        // starts successfully.
        ResultKt.throwOnFailure(value);
        AlertDialogs.showAlertDialog(activity, title, null, null, null, true, null, 1980);
        return Unit.INSTANCE;
    }

}
