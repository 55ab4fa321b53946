package app.chat.ela;

import app.localization.ApiResponse;
import app.util.readonly.EmptyList;

import com.renlaro.app.core.data.model.chat.PromptTemplate;
import com.renlaro.app.core.data.model.response.Skill;
import com.renlaro.app.features.chatbot.ChatMessagesViewModel;

import app.coroutine.support.UnitObject;
import app.coroutines.core.CoroutineScope;

import coroutines.CoroutineSingletons;

import id.ResultKt;

import continuations.Continuation2;

import suspending.SuspendLambda;

import functions.Function2;

import java.util.List;

/**
 * Publishes the prompt templates of the skill kept in saved state.
 */
public final class SkillPromptsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation2<? super UnitObject>, Object> {

    public final ChatMessagesViewModel viewModel;

    public SkillPromptsCoroutine(ChatMessagesViewModel viewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SkillPromptsCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation2 continuation2) {
        return ((SkillPromptsCoroutine) create(coroutineScope, continuation2)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown before any work.
        ResultKt.throwOnFailure(obj);
        ChatMessagesViewModel chatMessagesViewModel = this.viewModel;
        // When no skill is stored under this key, nothing is published.
        Skill skill = (Skill) chatMessagesViewModel.savedState.get("com.renlaro.app.extras.ELA_SKILL");
        if (skill != null) {
            List<PromptTemplate> promptTemplates = skill.getPromptTemplates();
            // Null templates become an empty list, so observers always receive a list, never null.
            if (promptTemplates == null) {
                promptTemplates = EmptyList.INSTANCE;
            }
            // The list is wrapped in an ApiResponse before being set.
            chatMessagesViewModel.mutableScrollEvent.setValue(new ApiResponse(promptTemplates));
        }
        return UnitObject.INSTANCE;
    }
}
