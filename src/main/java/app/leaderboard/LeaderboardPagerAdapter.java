/*
 * Supplies two pages for a ViewPager2 in one of two modes: kind 0 builds leaderboard fragments
 * with a period argument, and any other kind builds a map page followed by a list page.
 */
package app.leaderboard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import com.renlaro.app.R;
import app.nearby.DirectedOutletMapFragment;
import app.nearby.DirectedOutletsFragment;

public final class LeaderboardPagerAdapter extends FragmentStateAdapter {
    public final int kind;
    private final FragmentActivity screenContext;

    public LeaderboardPagerAdapter(FragmentActivity screenContext, int i) {
        super(screenContext);
        this.screenContext = screenContext;
        this.kind = i;
    }

    @Override
    public final int getItemCount() {
        // Both branches return 2, so every kind has exactly two pages.
        switch (this.kind) {
            case 0:
                return 2;
            default:
                return 2;
        }
    }

    @Override
    public final Fragment createFragment(int i) {
        switch (this.kind) {
            case 0:
                // Position 0 passes "week"; every other position, such as 1, passes "all".
                String str = i == 0 ? "week" : "all";
                Fragment fragment = new LeaderboardFragment();
                Bundle bundle = new Bundle();
                bundle.putString("com.renlaro.app.extras.LEADERBOARD_PERIOD", str);
                // The period travels in the arguments bundle, so it is kept when the fragment is
                // recreated.
                fragment.setArguments(bundle);
                return fragment;
            default:
                return i == 0 ? new DirectedOutletMapFragment() : new DirectedOutletsFragment();
        }
    }

    /** The leaderboard tabs' titles: this week first, then this month (the app's tab labels). */
    public final String getTabTitle(int position) {
        // Any position other than 0 gets the second label.
        return screenContext.getString(position == 0 ? R.string.label_this_week : R.string.label_this_month);
    }
}
