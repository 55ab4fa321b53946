package app.activityresult

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** The callback of a launcher that starts an activity for its result. */
typealias ActivityResultListener = ActivityResultCallback<ActivityResult>
