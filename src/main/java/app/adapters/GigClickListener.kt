/*
 * Click listener for gig rows that hands the bound gig to one of the adapter's two event handlers.
 * Both constructors take the same two arguments in swapped order, and which one is called fixes
 * the mode.
 */
package app.adapters

import android.view.View
import com.renlaro.app.core.data.model.response.Gig

internal class GigClickListener : View.OnClickListener {
    // 0: always opens the gig; 1: opens the demographic survey first when the gig has one
    private val mode: Int
    private val adapter: GigAdapter
    private val gig: Gig

    constructor(adapter: GigAdapter, gig: Gig) {
        mode = 0
        this.adapter = adapter
        this.gig = gig
    }

    constructor(gig: Gig, adapter: GigAdapter) {
        mode = 1
        this.gig = gig
        this.adapter = adapter
    }

    override fun onClick(view: View) {
        // In the demographic-aware mode a non-demographic gig falls through to the same handler as
        // mode 0.
        when (mode) {
            0 -> adapter.onGigClick.invoke(gig)
            else -> if (gig.surveyTask.isDemographicSurvey)
                adapter.onDemographicClick.invoke(gig)
            else adapter.onGigClick.invoke(gig)
        }
    }
}
