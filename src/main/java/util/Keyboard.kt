package util

import android.app.Activity
import navigation.NavigationHelper
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard from whatever view of this screen holds it. */
fun Activity.hideKeyboard() = NavigationHelper.hideKeyboard(this)

/** Opens the soft keyboard for this (focused) view. */
fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
