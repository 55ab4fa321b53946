package outlets

import com.renlaro.app.features.outlets.SearchOutletActivity

/** Applies a (translated) search query to the outlet search, as SearchOutletCallback's kind 8. */
class ObserveSkillsJob(private val activity: SearchOutletActivity, private val query: String) : Runnable {
    /**
     * As a Runnable, this can be posted so the search runs later.
     */
    override fun run() = SearchOutletCallback(activity, 8).invoke(query)
}
