package com.renlaro.app.ui.home

import app.ui.BaseActivity

/**
 * The home screen, where a signed-in user lands (BaseActivity.markLoggedInAndGoHome). Nothing in
 * the build uses more of it yet; its content is a later job.
 */
class HomeActivity : BaseActivity()
