package app.personalinfo

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.payment.setup.BankAccountFragment
import app.payment.setup.EducationDetailFragment
import app.payment.setup.EthnicityFragment
import app.payment.setup.HobbiesFragment
import app.personal.AddPersonalDetailFragment

/**
 * The personal-info wizard's five pages, in the order the step icons show them: details,
 * education, ethnicity, hobbies, payout account (the last, index 4, finishes the wizard).
 */
class PersonalInfoPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Must match the cases below; any position past 3 gets the payout page.
     */
    override fun getItemCount(): Int = 5

    /**
     * Pages may be recreated by the adapter, so anything a page needs goes in its arguments, not
     * its constructor.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> AddPersonalDetailFragment()
        1 -> EducationDetailFragment()
        2 -> EthnicityFragment()
        3 -> HobbiesFragment()
        // In the wizard the payout page may be skipped (BankAccountFragment's argument).
        else -> BankAccountFragment().apply { arguments = bundleOf("bank.SKIP_ALLOWED" to true) }
    }
}
