/*
 * Screen that pairs a message input with a child container and is driven by the activity-scoped
 * skill list view model. A skill event swaps the container for a ChatFragment on the back stack.
 * The loading value sets the input hint, and the selected skill value turns sending on or off.
 * Analytics are flushed whenever the fragment pauses.
 */
package app.chat.ela

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.base.FragmentBindingProperty
import app.nearby.HiltFragmentBase
import statusbar.setWindowTheme
import com.renlaro.app.features.chatbot.R
import com.renlaro.app.features.chatbot.databinding.FragmentElaBinding
import com.renlaro.app.features.chatbot.skills.SkillListViewModel
import io.sentry.j1_2
import javax.inject.Inject

internal class ElaFragment : HiltFragmentBase(3) {
    /**
     * The property inflates and owns the view binding, so onCreateView only returns its root.
     */
    private val binding by FragmentBindingProperty(FragmentElaBinding::class.java, this)

    @Inject
    lateinit var analytics: j1_2
    /**
     * Scoped to the activity, so the same instance and its LiveData are shared with the activity's
     * other fragments.
     */
    private val skillListViewModel: SkillListViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let { fragmentActivity ->
            setWindowTheme(fragmentActivity, R.color.backgroundPrimary, true)
        }

        binding.messageInput.run {
            // Always returns true, so each input event is consumed here and nothing else is sent
            // from this listener.
            setInputListener {
                return@setInputListener true
            }
        }

        // Events whose resource has no data are ignored.
        skillListViewModel.skillEvent.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { pair ->
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.short_fade_in,
                        R.anim.short_left_in,
                        R.anim.short_right_in,
                        R.anim.short_fade_out,
                    )
                    .replace(R.id.container, ChatFragment.newInstance(pair.first, null, pair.second))
                    .addToBackStack(null).commit()
            }
        }

        skillListViewModel.loading.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { name ->
                binding.messageInput.setMessageInputHint(name)
            }
        }

        // The non-null assertion throws if the LiveData ever holds null.
        skillListViewModel.selectedSkill.observe(viewLifecycleOwner) { loading ->
            binding.messageInput.setMessageSendEnabled(loading!!)
        }
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause, not only when the fragment is removed: the tracked events are
        // sent now.
        analytics.flush()
    }
}
