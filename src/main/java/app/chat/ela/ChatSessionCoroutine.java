package app.chat.ela;

import app.coroutine.support.UnitObject;
import app.coroutines.core.CoroutineScope;

import com.renlaro.app.features.chatbot.ChatMessagesViewModel;

import coroutines.CoroutineSingletons;

import id.ResultKt;

import continuations.Continuation2;

import suspending.SuspendLambda;

import functions.Function2;

/**
 * Coroutine body that loads app defaults from the view model's context; it never suspends.
 */
public final class ChatSessionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation2<? super UnitObject>, Object> {

    public final ChatMessagesViewModel viewModel;

    public ChatSessionCoroutine(ChatMessagesViewModel viewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ChatSessionCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation2 continuation2) {
        // Each call builds a fresh instance through create and runs it to completion at once.
        return ((ChatSessionCoroutine) create(coroutineScope, continuation2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown before any work.
        ResultKt.throwOnFailure(obj);
        AppDefaults.loadDefaults(this.viewModel.context);
        return UnitObject.INSTANCE;
    }
}
