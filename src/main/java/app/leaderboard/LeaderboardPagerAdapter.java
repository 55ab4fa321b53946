package app.leaderboard;

import android.os.Bundle;

import fragments.ContextHost;
import fragments.ScreenContext;
import app.nearby.DirectedOutletMapFragment;
import app.nearby.DirectedOutletsFragment;
import pager.ScreenPagerAdapter;

public final class LeaderboardPagerAdapter extends ScreenPagerAdapter {
    public final int kind;

    /**
     * Kind 0 builds leaderboard tabs; any other kind builds the nearby-outlets map and list tabs.
     */
    public LeaderboardPagerAdapter(ScreenContext screenContext, int i) {
        super(screenContext);
        this.kind = i;
    }

    @Override
    public final int getItemCount() {
        // Both kinds have exactly two pages.
        switch (this.kind) {
            case 0:
                return 2;
            default:
                return 2;
        }
    }

    @Override
    public final ContextHost createFragment(int i) {
        switch (this.kind) {
            case 0:
                // Page 0 shows the weekly board; every other position shows the all-time board.
                String str = i == 0 ? "week" : "all";
                ContextHost fragment = new LeaderboardFragment();
                Bundle bundle = new Bundle();
                bundle.putString("com.renlaro.app.extras.LEADERBOARD_PERIOD", str);
                fragment.setArguments(bundle);
                return fragment;
            default:
                return i == 0 ? new DirectedOutletMapFragment() : new DirectedOutletsFragment();
        }
    }
}
