package com.renlaro.app.features.referralcode

import androidx.lifecycle.ViewModel

/**
 * The refer-friends screen's view model: the DI creates it with nothing, and the screen keeps its
 * referral code and QR image itself.
 */
class ReferFriendsViewModel : ViewModel()
