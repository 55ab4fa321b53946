package web

import com.renlaro.app.ui.activity.WebActivity

/**
 * Runs in the web page screen's lifecycle scope after each finished page: the page is on screen,
 * so the loader the screen showed before loading goes.
 */
@Suppress("FunctionName")
suspend fun WebActivityCoroutine(activity: WebActivity) {
    // The function is suspend only so it can run in the lifecycle scope; nothing here suspends.
    activity.hideProgress()
}
