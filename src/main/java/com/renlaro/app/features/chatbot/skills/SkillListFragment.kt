/*
 * Shows the skills as a two-column grid and reports taps to the activity-scoped
 * SkillListViewModel, which it shares with its host activity. On each start it posts the hint
 * string to the view model's loading stream. After the view is created it observes selectedSkill
 * to show a loading dialog, and observes error to replace the grid with an error page. Tapped
 * skills go to trackSkillClick with no source.
 */
package com.renlaro.app.features.chatbot.skills

import app.adapters.MultiItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import com.renlaro.app.core.data.model.response.Skill
import com.renlaro.app.features.chatbot.R
import com.renlaro.app.features.chatbot.databinding.FragmentSkillListBinding
import dagger.hilt.android.AndroidEntryPoint
import app.localization.ApiResponse
import app.chat.skills.SkillsHost
import app.nearby.HiltFragmentBase
import app.base.FragmentBindingProperty

@AndroidEntryPoint
class SkillListFragment : HiltFragmentBase(4) {

    private val binding: FragmentSkillListBinding by FragmentBindingProperty(FragmentSkillListBinding::class.java, this)
    private val viewModel: SkillListViewModel by activityViewModels()

    val skillListViewModel: SkillListViewModel
        get() = viewModel

    /**
     * The host lambda forwards each tapped Skill with a null source, so trackSkillClick always
     * gets from as null from this screen.
     */
    private val skillAdapter = MultiItemAdapter(SkillsHost { handleCallback(it, null) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root: ConstraintLayout = binding.root
        return root
    }

    override fun onStart() {
        super.onStart()
        val title = getString(R.string.ela_skill_list_hint)
        // Posted on every start, so the hint is published again each time the user returns to this
        // screen.
        skillListViewModel.mutableLoading.value = ApiResponse(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            skillListRv.apply {
                setHasFixedSize(true)
                val startRes = resources.getDimensionPixelOffset(R.dimen.skill_grid_spacing)
                val topRes = resources.getDimensionPixelOffset(R.dimen.skill_grid_spacing)
                // The same spacing dimension is used for both axes, so the gaps between columns
                // match the gaps between rows.
                addItemDecoration(SpacingItemDecoration(Spacing(startRes, topRes)))
                layoutManager = GridLayoutManager(requireContext(), 2)
                adapter = skillAdapter
            }
            // Observed with the view's lifecycle, so the observers are removed when the view is
            // destroyed and are not added twice when it is recreated.
            skillListViewModel.selectedSkill.observe(viewLifecycleOwner, Observer(this@SkillListFragment::toggle))
            skillListViewModel.error.observe(viewLifecycleOwner, Observer(this@SkillListFragment::showErrorView))
        }
    }

    private fun handleCallback(skill: Skill, from: String?) {
        skillListViewModel.trackSkillClick(skill, from)
    }

    private fun toggle(showLoading: Boolean?) {
        val dummyString = getString(R.string.dummyLoadingText)
        showLoadingDialog(dummyString)
    }

    private fun showErrorView(error: Exception?) {
        // A null error means there is nothing to show. A detached fragment has no context, so it
        // returns before touching any views.
        if (error == null) return

        val context = context ?: return

        binding.skillListRv.visibility = android.view.View.GONE
        binding.errorPageLl.visibility = android.view.View.VISIBLE
        binding.errorPageHeadingTv.text = getString(R.string.kora_is_down)
        binding.errorPageDescTv.text = context.getString(R.string.try_again_later)

        val backArrow = binding.thinToolbar.findViewById<android.widget.ImageView>(R.id.iv_back_arrow)
        backArrow?.visibility = android.view.View.GONE
    }
}
