/*
 * Suspend-lambda body that hands the view model's context to
 * ChatSessionProvider.INSTANCE.getChatSession and discards what it returns. Kotlin's coroutine
 * machinery calls invoke, which builds a fresh copy through create and runs invokeSuspend once
 * with Unit.
 */
package app.chat.ela;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import com.renlaro.app.features.chatbot.ChatMessagesViewModel;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts (or reuses) the chat session from the view model's context; it never
 * suspends.
 */
public final class ChatSessionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ChatMessagesViewModel viewModel;

    public ChatSessionCoroutine(ChatMessagesViewModel viewModel, Continuation continuation) {
        // Arity 2 matches Function2: a CoroutineScope plus the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance carrying the same view model.
        return new ChatSessionCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation2) {
        return ((ChatSessionCoroutine) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work runs.
        ResultKt.throwOnFailure(obj);
        ChatSessionProvider.INSTANCE.getChatSession(this.viewModel.context);
        return Unit.INSTANCE;
    }
}
