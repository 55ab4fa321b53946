package checklist

import com.renlaro.app.features.checklist.R

/**
 * The checklist row's attributes in the order Checklist reads them (0 action, 1 description, 2
 * name, 3 completed); res/values/public.xml pins their ids in that order, which
 * obtainStyledAttributes needs ascending.
 */
object ChecklistStyleable {
    @JvmField
    val attrs = intArrayOf(R.attr.action, R.attr.description, R.attr.name, R.attr.completed)
}
