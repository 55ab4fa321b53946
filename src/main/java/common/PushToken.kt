package common

import app.ui.BaseActivity

/** Stores the device's current push token (pref `PushToken`): the base activity's refresh. */
fun refreshPushToken() = BaseActivity.refreshPushToken()
