/*
 * Coroutine body that reads the Skill stored in the view model's saved state and posts its prompt
 * templates, wrapped in an ApiResponse, to mutableScrollEvent. It completes without suspending;
 * invoke builds a fresh copy via create and runs it once.
 */
package app.chat.ela;

import app.localization.ApiResponse;
import kotlin.collections.CollectionsKt;

import com.renlaro.app.core.data.model.chat.PromptTemplate;
import com.renlaro.app.core.data.model.response.Skill;
import com.renlaro.app.features.chatbot.ChatMessagesViewModel;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class SkillPromptsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ChatMessagesViewModel viewModel;

    public SkillPromptsCoroutine(ChatMessagesViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance bound to the same view model.
        return new SkillPromptsCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation2) {
        return ((SkillPromptsCoroutine) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before reading any state.
        ResultKt.throwOnFailure(obj);
        ChatMessagesViewModel chatMessagesViewModel = this.viewModel;
        Skill skill = (Skill) chatMessagesViewModel.savedState.get("com.renlaro.app.extras.ELA_SKILL");
        // No skill under that key means nothing is posted at all, not even an empty list.
        if (skill != null) {
            List<PromptTemplate> promptTemplates = skill.getPromptTemplates();
            // A skill without templates still posts, using an empty list so observers do not
            // receive a null payload.
            if (promptTemplates == null) {
                promptTemplates = CollectionsKt.emptyList();
            }
            chatMessagesViewModel.mutableScrollEvent.setValue(new ApiResponse(promptTemplates));
        }
        return Unit.INSTANCE;
    }
}
