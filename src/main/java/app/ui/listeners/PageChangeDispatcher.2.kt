// PageChangeDispatcher's kinds 0, 3 and 4, moved here unchanged: two Material components' page
// hooks under R8's names (`Ca.g_2`, `R7.g_2`, whose members no served public API names) and
// `app.gig.ui.GigProgressPage`, which the first commit does not hold. Not built.
import app.gig.ui.GigProgressPage

    /**
     * For kind 4 a scroll-state change makes the same call as a page selection. Other kinds ignore
     * state changes.
     */
    override fun a(state: Int) {
        when (kind) {
            4 -> (target as R7.g_2).f(false)
        }
    }

    override fun b(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            // Only position and fractional offset are passed on; the pixel offset is dropped.
            0 -> (target as Ca.g_2).b(position, positionOffset)
        }
    }

    override fun c(position: Int) {
        when (kind) {
            // Kind 3 hears only selections.
            3 -> (target as GigProgressPage).onPageSelected(position)
            4 -> (target as R7.g_2).f(false)
        }
    }
