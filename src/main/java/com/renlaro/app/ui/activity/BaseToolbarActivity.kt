package com.renlaro.app.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import app.ui.BaseActivity
import com.google.android.material.textfield.TextInputLayout
import navigation.NavigationHelper
import viewbinding.ViewBindingProperty

/**
 * The base of the account screens that carry their own toolbar (change password): the app's
 * BaseActivity plus the binding, status-bar, navigation and form helpers they share.
 */
abstract class BaseToolbarActivity : BaseActivity() {

    /** The screen's binding, inflated and made the content view on first read. */
    fun <T : ViewBinding> viewBinding(bindingClass: Class<T>) = ViewBindingProperty(bindingClass, this)

    /**
     * colorRes is a color resource id, not a color value.
     */
    fun changeStatusBar(colorRes: Int, isTransparent: Boolean) =
        NavigationHelper.setStatusBarColor(this, colorRes, isTransparent)

    /** Opens the screen named [className] with a fade and closes this one. */
    fun openActivityCustomAnimationWithFinish(className: String) {
        // setClassName with this context's package, so className must be the full name of a class
        // in this app.
        startActivity(Intent().setClassName(this, className))
        // Must come right after startActivity to apply to that transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Finishing after the start removes this screen from the back stack.
        finish()
    }

    /** Shows [message] under the field, or clears the error (and its space) when null. */
    fun TextInputLayout.showError(message: String?) {
        error = message
        // Disabling also removes the space kept for the error line.
        isErrorEnabled = message != null
    }

    /** What the user typed, without surrounding spaces. */
    fun EditText.textOf(): String = text?.toString().orEmpty().trim()

    /** Whether a loader is on screen; hidden ones take no space. */
    var View.show: Boolean
        get() = visibility == View.VISIBLE
        set(value) {
            // GONE rather than INVISIBLE, so hidden loaders take no layout space.
            visibility = if (value) View.VISIBLE else View.GONE
        }
}
