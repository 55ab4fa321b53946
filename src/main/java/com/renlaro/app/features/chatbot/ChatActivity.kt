package com.renlaro.app.features.chatbot

import app.ui.BaseActivity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.renlaro.app.features.chatbot.databinding.ActivityChatBinding
import com.renlaro.app.features.chatbot.skills.SkillListViewModel
import dagger.hilt.android.AndroidEntryPoint
import navigation.NavigationHelper
import viewbinding.ActivityBindingProperty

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
class ChatActivity : BaseActivity() {

    /**
     * The binding is created lazily from the activity's layout, so it must not be read before
     * setContentView-equivalent setup in onCreate.
     */
    private val binding: ActivityChatBinding by ActivityBindingProperty(ActivityChatBinding::class.java, this)
    private val chatViewModel: ChatViewModel by viewModels()
    private val skillListViewModel: SkillListViewModel by viewModels()

    private var skillType: String = "renlaro"
    private var question: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NavigationHelper.setup(this, 2131034974, true)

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
    }

    private fun sendMessage(message: String?) {
        // Null, empty and whitespace-only input is dropped without clearing the field.
        if (message.isNullOrBlank()) return
        with(binding) {
            messageInput.clear()
        }
    }
}
