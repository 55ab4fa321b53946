package app.home

import android.app.Activity
import android.content.Intent

/** Opens the leaderboard (OPEN_LEADER_BOARD), in this app only. */
fun Activity.startLeaderboard() {
    // setPackage stops the implicit action from resolving to another app.
    startActivity(Intent("com.renlaro.app.actions.OPEN_LEADER_BOARD").setPackage(packageName))
}
