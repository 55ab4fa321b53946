package com.renlaro.app.ui.activation

import app.callbacks.BaseInjectingActivity
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import viewbinding.ViewBindingProperty

/**
 * The activation screen's base: its injecting base (BaseInjectingActivity case 10) with the form
 * helpers it uses.
 */
abstract class BaseScreenActivity : BaseInjectingActivity(10) {

    /** The screen's binding, inflated and set as content on first read. */
    fun <T : ViewBinding> viewBinding(bindingClass: Class<T>) = ViewBindingProperty(bindingClass, this)

    /**
     * Takes a string resource id, not text; nothing here clears the error again.
     */
    fun TextInputLayout.showError(message: Int) {
        error = getString(message)
    }

    /** The field's text as typed, spaces included. */
    fun EditText.textOf(): String = text?.toString().orEmpty()
}
