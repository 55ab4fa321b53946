/*
 * Shows two pages in a ViewPager2 under a tab strip: page 0 is the active gigs list and page 1 the
 * completed gigs opened with "all". The binding's root becomes the fragment's view. onViewCreated
 * then sets the adapter before TabLayoutMediator attaches, because the mediator builds its tabs
 * from the adapter.
 */
package gigs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.FragmentBindingProperty
import app.gig.ui.CompletedGigsFragment
import app.gig.ui.GigFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.renlaro.app.R
import com.renlaro.app.databinding.FragmentGigsPageBinding

/** The home screen's gigs tab: the active gigs and the history of answered ones, side by side. */
class GigsPagerFragment : Fragment() {

    /**
     * FragmentBindingProperty is given the binding class and this fragment.
     */
    val binding by FragmentBindingProperty(FragmentGigsPageBinding::class.java, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // FragmentStateAdapter(this) ties the pages to this fragment's child fragments and
        // lifecycle.
        binding.gigsVp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            // The history lists every answered gig, whatever its status.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) GigFragment() else CompletedGigsFragment.newInstance("all")
        }
        // attach() makes one tab per page and keeps tab taps and swipes in step; position 0 is
        // labelled active and any other position history.
        TabLayoutMediator(binding.gigsTabs, binding.gigsVp) { tab, position ->
            tab.setText(if (position == 0) R.string.gigs_active else R.string.gigs_history)
        }.attach()
    }
}
