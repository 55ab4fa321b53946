/*
 * Shows one skill's chat conversation in a list anchored to the bottom, with suggested prompts
 * drawn below the messages. newInstance packs the skill, an optional question and an optional
 * title into the arguments, and onViewCreated reads them back to fill the toolbar and help text
 * and to store the skill in the chat view model. Message, typing, error, send-state and prompt
 * updates arrive as LiveData from activity-scoped view models and are applied to two adapters
 * joined by a ConcatAdapter. Prompt taps, skill-list selections and the passed question all reach
 * ChatMessagesViewModel.sendMessage.
 */
package app.chat.ela

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import com.renlaro.app.core.data.model.response.Skill
import com.renlaro.app.features.chatbot.ChatMessagesViewModel
import com.renlaro.app.features.chatbot.R
import com.renlaro.app.features.chatbot.databinding.FragmentMessagesBinding
import com.renlaro.app.features.chatbot.skills.SkillListViewModel
import app.nearby.HiltFragmentBase
import androidx.core.os.bundleOf
import app.adapters.ChatMessageAdapter
import app.adapters.MultiItemAdapter
import app.base.FragmentBindingProperty
import app.localization.ApiResponse
import app.keyboard.KeyboardEvents
import app.time.TimeAgoFormatter
import com.kennyc.view.MultiStateView.ViewState

internal class ChatFragment : HiltFragmentBase(2) {

    companion object {
        /** The conversation of [skill]; [question] is sent once the history is shown. */
        fun newInstance(skill: Skill, question: String?, title: String?) = ChatFragment().apply {
            arguments = bundleOf(
                "com.renlaro.app.extras.ELA_SKILL" to skill,
                "com.renlaro.app.extras.ELA_QUESTION" to question,
                "com.renlaro.app.extras.ELA_TITLE" to title,
            )
        }
    }

    private val binding : FragmentMessagesBinding by FragmentBindingProperty(FragmentMessagesBinding::class.java, this)
    /**
     * Both view models are scoped to the activity, so other fragments in that activity share the
     * same messages, selection and loading state.
     */
    private val chatViewModel: ChatMessagesViewModel by activityViewModels()
    private val skillListViewModel: SkillListViewModel by activityViewModels()
    private lateinit var messageAdapter: ChatMessageAdapter
    private lateinit var promptsAdapter: MultiItemAdapter
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var elaSkill: Skill? = null
    /**
     * Holds the pending question until the first messages emission sends it, then goes back to
     * null so the question goes out once.
     */
    private var elaQuestion: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping a message that carries a document snapshot restarts the chat from that snapshot,
        // whereas the start-up call further down passes null.
        messageAdapter = ChatMessageAdapter { m ->
            m.documentSnapshot?.let {
                chatViewModel.initializeChat(it)
            }
        }

        promptsAdapter = MultiItemAdapter(ChatFragmentCallback { s ->
            chatViewModel.sendMessage(s)
        })

        // Prompts come first in the combined list, and the reversed layout draws position 0 at the
        // bottom, so the prompts appear under the messages.
        concatAdapter = ConcatAdapter(promptsAdapter, messageAdapter)

        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)

        messageAdapter.host = this.linearLayoutManager

        binding.messagesRv.apply {
            layoutManager = this@ChatFragment.linearLayoutManager
            setHasFixedSize(true)
            val space = resources.getDimensionPixelOffset(R.dimen.spacing_12)
            addItemDecoration(SpacingItemDecoration(Spacing(vertical = space)))
            adapter = concatAdapter
            addOnScrollListener(EndlessScrollListener(this@ChatFragment.linearLayoutManager, messageAdapter))
        }

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        KeyboardEvents.attachKeyboardResizeListener(requireActivity(), viewLifecycleOwner) {

        }

        arguments?.let {
            elaSkill = BundleCompat.getParcelable(it, "com.renlaro.app.extras.ELA_SKILL", Skill::class.java)
            elaQuestion = it.getString("com.renlaro.app.extras.ELA_QUESTION")
            elaSkill?.let { skill ->
                binding.toolbar.title = arguments?.getString("com.renlaro.app.extras.ELA_TITLE") ?: skill.skill
                binding.elaHelpMessage.text = getString(R.string.ela_i_can_help, skill.skill)
                chatViewModel.savedState["com.renlaro.app.extras.ELA_SKILL"] = skill
            }
        }

        chatViewModel.messages.observe(viewLifecycleOwner) { messages ->
            if (messages.isNotEmpty()) {
                val items = messageAdapter.items
                // Put a time header above the first loaded batch
                if (items.isEmpty() && messages.first().createdTime != null) {
                    items.add(TimeAgoFormatter().format(messages.first().createdTime))
                    messageAdapter.notifyItemInserted(items.size - 1)
                }
                // New messages are appended after whatever is already listed. With an empty list
                // and 5 messages whose first has a time, the header takes position 0 and the range
                // insert covers positions 1 to 5.
                val start = items.size
                items.addAll(messages)
                messageAdapter.notifyItemRangeInserted(start, messages.size)
            }
            // A question passed in the arguments is sent once, after messages arrive
            val question = elaQuestion
            // This check runs on every emission, including an empty list, so the question is sent
            // even when there is no history.
            if (!question.isNullOrEmpty()) {
                elaQuestion = null
                // Removing it from the arguments as well stops a recreated view, which rereads the
                // arguments, from sending it again.
                arguments?.remove("com.renlaro.app.extras.ELA_QUESTION")
                chatViewModel.sendMessage(question)
            }
            updateEmptyState()
        }

        // Typing and error values go to the adapter's updateMessage instead of being appended to
        // its items.
        chatViewModel.typing.observe(viewLifecycleOwner) {
            messageAdapter.updateMessage(it)
            updateEmptyState()
        }

        chatViewModel.error.observe(viewLifecycleOwner) {
            messageAdapter.updateMessage(it)
        }

        // The value is the send state, false while a message is being sent; once one is sent the
        // suggested prompts are removed.
        chatViewModel.sendState.observe(viewLifecycleOwner) { isEmpty ->
            skillListViewModel.mutableSelectedSkill.postValue(isEmpty)
            // Only a false value clears the prompts; either value is first forwarded to the skill
            // list's selected-skill LiveData.
            if (!isEmpty) {
                promptsAdapter.items.clear()
                promptsAdapter.notifyDataSetChanged()
            }
        }

        chatViewModel.scrollEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { list ->
                val items = promptsAdapter.items
                items.clear()
                items.addAll(list)
                promptsAdapter.notifyItemRangeInserted(0, items.size)
            }
        }

        // Starts the chat with no snapshot, after every observer above has been registered.
        chatViewModel.initializeChat(null)
        chatViewModel.observeSkills()

        // A question chosen through the shared skill list view model is sent as a message in this
        // chat.
        skillListViewModel.selectedQuestion.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { s ->
                chatViewModel.sendMessage(s)
            }
        }
        // Posts a loading response carrying the localized loading text to the shared skill list
        // view model.
        skillListViewModel.mutableLoading.postValue(ApiResponse(getString(R.string.loading)))
    }

    private fun updateEmptyState() {
        // Any item counts here, so a lone time header also hides the empty view; the state view is
        // switched to content in both cases.
        binding.messagesEmptyView.visibility = if (messageAdapter.items.size == 0) View.VISIBLE else View.GONE
        binding.msv.setViewState(ViewState.CONTENT)
    }
}
