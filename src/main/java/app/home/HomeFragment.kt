/*
 * Runs the home screen: a header with the user's avatar, greeting and level, a list of chat bot
 * tiles, a paged feed of gigs and a one-time year review dialog. Header data, tiles and the feed
 * come from the activity-wide HomeViewModel, and the review comes from the fragment's own
 * BrivoNoViewModel, all observed against the view lifecycle. Each feed gig passes through
 * GigSelectCoroutine, which reads lifecycleObserver, before it reaches opportunityAdapter. That
 * observer is added to the view lifecycle before the feed collection starts.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.map
import app.base.FragmentBindingProperty
import app.paging.PagingLoadStateAdapter
import app.localization.ImageLoaderUtils
import app.translation.TranslatorFactory
import app.brivono.BrivoNoBannerFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.grzegorzojdana.spacingitemdecoration.Spacing
import com.grzegorzojdana.spacingitemdecoration.SpacingItemDecoration
import com.renlaro.app.R
import com.renlaro.app.databinding.FragmentHomeBinding
import com.renlaro.app.ui.banner.BrivoNoViewModel
import com.renlaro.app.ui.home.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.elatiles.ElaTileAdapter

class HomeFragment : Fragment(), GeneratedComponentManager<Any> {

    // Hilt's runtime by hand (AppComponent, the Hilt-generated base, stays out of the build): the
    // fragment's component comes from the activity's, and its view models from Hilt's factory.
    // It has no @Inject fields, so onAttach only makes the component once.
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The viewModels() delegate reads this factory, so Hilt's factory builds BrivoNoViewModel and
     * falls back to the default one; activityViewModels() uses the activity's factory instead.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Called only for its side effect, which builds the component as soon as the fragment is
        // attached.
        generatedComponent()
    }

    val binding by FragmentBindingProperty(FragmentHomeBinding::class.java, this)
    /**
     * Scoped to the host activity, so its data outlives this fragment's view and is shared with
     * the activity's other fragments.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so its state survives view recreation; the check at the end of
     * onViewCreated relies on that.
     */
    private val brivoNoViewModel: BrivoNoViewModel by viewModels()

    // Set once the year review dialog has been shown, so a redelivered state does not show it again.
    private var yearReviewShown = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onViewCreated. Without it, a recreated fragment starts
        // at false and shows the dialog again for the redelivered review.
        outState.putBoolean("yearReviewShown", yearReviewShown)
    }

    private val elaTileAdapter by lazy {
        // Opens the chat bot with the tapped tile's prompt and type plus the localized title;
        // setPackage keeps the implicit intent inside this app.
        ElaTileAdapter {
            val context = requireContext()
            val question = it.prompt
            val type = it.type
            startActivity(
                Intent("com.renlaro.app.actions.OPEN_CHAT_BOT")
                    .setPackage(context.packageName)
                    .putExtras(
                        bundleOf(
                            "com.renlaro.app.extras.ELA_QUESTION" to question,
                            "com.renlaro.app.extras.ELA_SKILL_TYPE" to type,
                            "com.renlaro.app.extras.ELA_TITLE" to getString(R.string.renlaro_ela),
                        )
                    )
            )
        }
    }

    val opportunityAdapter by lazy {
        // Opens survey detail with the tapped gig, already passed through GigSelectCoroutine, as
        // the SURVEY extra; bundleOf throws if the gig is not a type a Bundle can hold.
        GigAdapter {
            startActivity(
                Intent("com.renlaro.app.actions.OPEN_SURVEY_DETAIL")
                    .setPackage(requireContext().packageName)
                    .putExtras(bundleOf("com.renlaro.app.extras.SURVEY" to it))
            )
        }
    }

    // Observes the view lifecycle and is used to localize the gigs of the feed.
    val lifecycleObserver by lazy { TranslatorFactory.create() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the chat bot or survey screens started
        // here.
        homeViewModel.checkPendingPayment()
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleObserver is lazy, so the same instance is added to each new view lifecycle and
        // follows the view rather than the fragment.
        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        if (savedInstanceState != null) yearReviewShown = savedInstanceState.getBoolean("yearReviewShown")

        with(binding) {
            // The header and the feed both reload; the feed's load states then stop the spinner.
            homeSwipeRefreshLayout.setOnRefreshListener {
                homeViewModel.loadHomeData()
                opportunityAdapter.refresh()
            }

            homeLeaderboard.setOnClickListener {
                requireActivity().startLeaderboard()
            }

            askElaEdt.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    startActivity(
                        Intent("com.renlaro.app.actions.OPEN_CHAT_BOT")
                            .setPackage(requireContext().packageName)
                            .putExtras(
                                bundleOf(
                                    "com.renlaro.app.extras.ELA_QUESTION" to askElaEdt.text.toString(),
                                    "com.renlaro.app.extras.ELA_TITLE" to getString(R.string.renlaro_ela),
                                )
                            )
                    )
                    true
                } else false
            }
        }

        // Both lists share one decoration instance, with medium spacing in pixels.
        val itemDecoration = SpacingItemDecoration(
            Spacing(
                resources.getDimensionPixelSize(R.dimen.space_medium)
            )
        )

        binding.elaTilesRv.apply {
            addItemDecoration(itemDecoration)
            adapter = elaTileAdapter
        }

        binding.opportunitiesRv.apply {
            addItemDecoration(itemDecoration)
            adapter = opportunityAdapter.withLoadStateFooter(
                footer = PagingLoadStateAdapter(false)
            )
        }

        homeViewModel.elaTiles.observe(viewLifecycleOwner) {
            // The adapter's own tile list is cleared and refilled in place, then redrawn whole,
            // because no item-level change is reported.
            elaTileAdapter.getTiles().apply { clear(); addAll(it) }.also { elaTileAdapter.notifyDataSetChanged() }
        }

        homeViewModel.user.observe(viewLifecycleOwner) { user ->
            Glide.with(this)
                .load(user.profileImage.orEmpty())
                .transform(CenterCrop(), CircleCrop())
                .placeholder(ImageLoaderUtils.placeholderDrawable(requireContext(), user.getFullName()))
                .into(binding.homeUserAvatar)

            with(binding) {
                homeWelcomeUser.text = String.format(
                    "%s %s",
                    getString(R.string.renlaro_welcome),
                    user.firstName.orEmpty()
                )
                // Progress is capped at 100: 137 approved responses show 100, and 42 show 42.
                homeUserLevelProgress.setProgress(
                    if (user.approvedResponsesCount > 100) 100 else user.approvedResponsesCount,
                    true
                )
                // Levels by approved responses: 9 gives level 1, 10 gives 2, 30 gives 3, 99 gives
                // 4, and 100 or more gives 5.
                homeUserLevel.text = String.format(
                    "%s %s",
                    getString(R.string.renlaro_level),
                    when (user.approvedResponsesCount) {
                        in 0..9 -> "1: Beginner"
                        in 10..24 -> "2: Newbie"
                        in 25..49 -> "3: Achiever"
                        in 50..99 -> "4: Champion"
                        else -> "5: Super Mapper"
                    }
                )
                // Matches level 5: from 100 on, the mastered text shows; below 100, the count (for
                // example 42) is formatted into the warning.
                homeUserLevelNote.text = if (user.approvedResponsesCount >= 100) {
                    getString(R.string.renlaro_mastered_level)
                } else {
                    resources.getString(
                        R.string.renlaro_mastery_warning_message,
                        user.approvedResponsesCount
                    )
                }
            }
        }

        brivoNoViewModel.state.observe(viewLifecycleOwner) { result ->
            val review = result.data
            // All three conditions must hold. The flag is set before show, so a later emission of
            // the same valid review, as after view recreation, opens no second dialog.
            if (review != null && review.isValid && !yearReviewShown) {
                yearReviewShown = true
                BrivoNoBannerFragment()
                    .apply {
                        arguments = bundleOf("com.renlaro.app.extras.YEAR_REVIEW" to review)
                    }
                    .show(
                        parentFragmentManager,
                        "O9.c"
                    )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each PagingData is mapped lazily, so GigSelectCoroutine translates gigs as their
            // pages load. collectLatest cancels submitData for an older PagingData once a newer
            // one arrives, and the view scope ends collection with the view.
            homeViewModel.feedItems
                .map { pagingData ->
                    pagingData.map { gig -> GigSelectCoroutine(this@HomeFragment)(gig) }
                }
                .collectLatest { feedPagingData ->
                    opportunityAdapter.submitData(feedPagingData)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Load states are tracked only while resumed and restart on each resume. The spinner
            // shows while the refresh load is Loading and stops on NotLoading or Error.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                opportunityAdapter.loadStateFlow.collect { loadStates ->
                    binding.homeSwipeRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
                }
            }
        }

        // Loads only when the fragment-scoped view model has no state yet, so a recreated view
        // reuses the existing review instead of fetching it again.
        if (brivoNoViewModel.state.value == null) brivoNoViewModel.loadBrivoNo()
    }

}
