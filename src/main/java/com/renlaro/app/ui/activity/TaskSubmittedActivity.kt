/*
 * Shows the task-submitted screen, whose single button sends the user home. A tap on btnSubmit
 * goes through onClick to navigateHome. Back presses go to a BackPressCallback built around
 * ActivityAction(this, 8), which is registered with the back dispatcher at creation.
 */
package com.renlaro.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.BaseActivity
import callbacks.ActivityAction
import callbacks.ContextAvailableCallback
import com.renlaro.app.databinding.ActivityTaskSubmittedBinding
import handlers.BackPressCallback
import viewbinding.ViewBindingProperty

class TaskSubmittedActivity : BaseActivity(6), View.OnClickListener {

    init {
        injected = false
        this.addOnContextAvailableListener(ContextAvailableCallback(this, 19))
    }

    private val binding: ActivityTaskSubmittedBinding by ViewBindingProperty(ActivityTaskSubmittedBinding::class.java, this)

    override fun onClick(view: View) {
        if (view == binding.btnSubmit) {
            this@TaskSubmittedActivity.navigateHome()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding.btnSubmit.setOnClickListener(this)
        onBackPressedDispatcher.addCallback(BackPressCallback(true, ActivityAction(this, 8)))
    }

    /** The task is in: home, with the task's screens below closed. */
    fun navigateHome() {
        // setPackage limits the implicit intent to this app's own activities. finishAffinity then
        // closes this activity and those below it that share its affinity.
        startActivity(Intent("com.renlaro.app.actions.OPEN_HOME").setPackage(packageName))
        finishAffinity()
    }

    /**
     * Closes only this activity, unlike navigateHome.
     */
    fun navigateBack() = finish()
}
