package app.leaderboard

import kotlinx.coroutines.CoroutineScope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.renlaro.app.features.leaderboard.LeaderboardViewModel
import com.renlaro.app.features.leaderboard.databinding.FragmentLeaderboardBinding
import com.renlaro.app.features.leaderboard.databinding.ItemLeaderboardHeaderBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import preferences.AppPreferences
import app.base.FragmentBindingProperty

class LeaderboardFragment : InjectableFragment() {

  @Inject
  internal lateinit var appPreferences: AppPreferences

  @Inject internal lateinit var defaultDispatcher: CoroutineDispatcher

  @Inject internal lateinit var applicationScope: CoroutineScope

  /**
   * Scoped to this fragment, so each tab has its own LeaderboardViewModel, whose saved state holds
   * the tab's LEADERBOARD_PERIOD argument.
   */
  internal val viewModel =
      viewModels<LeaderboardViewModel>(
      )

  val binding by FragmentBindingProperty(FragmentLeaderboardBinding::class.java, this)

  lateinit var adapter: LeaderboardAdapter
  /** The adapter as StateViewObserver and the podium callback read it. */
  val leaderboardAdapter get() = adapter

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    // The binding property inflates the layout, so inflater and container are not used here.
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // Inflated with attachToRoot false so it does not join the RecyclerView's children directly.
    val headerBinding: ItemLeaderboardHeaderBinding =
        ItemLeaderboardHeaderBinding.inflate(layoutInflater, binding.leaderboardRv, false)

    // The coroutine runs on the injected dispatcher and ends with the fragment's lifecycle, not
    // the view's; it sets up the list.
    lifecycleScope.launch(defaultDispatcher) { LoadAdapterCoroutine(this@LeaderboardFragment)() }
  }

  companion object
}
