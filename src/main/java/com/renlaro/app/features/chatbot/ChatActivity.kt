package com.renlaro.app.features.chatbot

import app.callbacks.BaseInjectingActivity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.renlaro.app.R
import com.renlaro.app.features.chatbot.databinding.ActivityChatBinding
import com.renlaro.app.features.chatbot.skills.SkillListViewModel
import dagger.hilt.android.AndroidEntryPoint
import navigation.NavigationHelper
import viewbinding.ViewBindingProperty
import app.chat.ela.ChatFragment
import app.localization.ApiResponse
import com.renlaro.app.core.data.model.response.Skill

/**
 * Activity for the ELA chat.
 *
 * Reads the skill type and question from the launching intent and selects the skill
 * on [chatViewModel].
 *
 * @property binding View binding for activity layout
 * @property chatViewModel ViewModel for skill selection
 * @property skillListViewModel ViewModel for skill list management
 */
@AndroidEntryPoint
class ChatActivity : BaseInjectingActivity(14) {

    /**
     * The binding is created lazily from the activity's layout, so it must not be read before
     * setContentView-equivalent setup in onCreate.
     */
    private val binding: ActivityChatBinding by ViewBindingProperty(ActivityChatBinding::class.java, this)
    private val chatViewModel: ChatViewModel by viewModels()
    private val skillListViewModel: SkillListViewModel by viewModels()

    private var skillType: String = "renlaro"
    private var question: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationHelper.setStatusBarColor(this, R.color.white, true)

        // A missing extra falls back to "renlaro", so selectSkill always receives a non-null type.
        skillType = intent.getStringExtra("com.renlaro.app.extras.ELA_SKILL_TYPE") ?: "renlaro"
        // A missing question becomes the empty string rather than null.
        question = intent.getStringExtra("com.renlaro.app.extras.ELA_QUESTION") ?: ""

        // Skill selection runs before the state observer is attached; LiveData still delivers the
        // latest value once observing starts.
        chatViewModel.selectSkill(skillType)

        with(binding) {
            messageInput.setInputListener(this@ChatActivity::sendMessage)
        }

        val observer = Observer(this@ChatActivity::handleState)
        // Observing with the activity as owner stops delivery after destroy, so no manual removal
        // is needed.
        chatViewModel.state.observe(this, observer)
    }

    private fun handleState(state: Any?) {
        // The selected skill's conversation opens in the container, once, with the question to send.
        val skill = (state as? ApiResponse<*>)?.data as? Skill ?: return
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        val title = intent.getStringExtra("com.renlaro.app.extras.ELA_TITLE")
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ChatFragment.newInstance(skill, question, title)).commit()
    }

    private fun sendMessage(message: String?) {
        // Null, empty and whitespace-only input is dropped without clearing the field.
        if (message.isNullOrBlank()) return
        // The open conversation sends it (ChatFragment observes selectedQuestion).
        skillListViewModel.selectedQuestion.value = ApiResponse(message)
        with(binding) {
            messageInput.clear()
        }
    }
}
