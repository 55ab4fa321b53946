/*
 * Sends key and shortcut events through KeyEventDispatchHelper first and falls back to the
 * framework Activity handling. dispatchKeyEventSuper exposes the framework's own key dispatch,
 * which skips this class's override. On state save, lifecycleRegistry.g() runs before the
 * framework saves.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.O_2
import androidx.lifecycle.Q_2
import androidx.lifecycle.u_2
import androidx.lifecycle.w_2
import component.KeyEventComponent
import keyevent.KeyEventDispatchHelper

abstract class BaseActivity : Activity(), u_2, KeyEventComponent {

    @JvmField
    val lifecycleRegistry = w_2(this)

    /**
     * Final, so subclasses cannot change what this path reaches; super bypasses the
     * dispatchKeyEvent override below.
     */
    final override fun dispatchKeyEventSuper(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val decor = window.decorView
        // A true result from the pre-hierarchy pass consumes the event and nothing else runs.
        if (KeyEventDispatchHelper.dispatchBeforeHierarchy(decor, event)) return true

        // The activity is passed both as the Activity and as the KeyEventComponent.
        return KeyEventDispatchHelper.dispatchKeyEvent(this, decor, this, event)
    }

    /**
     * Shortcuts get only the pre-hierarchy pass, then go straight to the framework.
     */
    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val decor = window.decorView
        if (KeyEventDispatchHelper.dispatchBeforeHierarchy(decor, event)) return true
        return super.dispatchKeyShortcutEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // the value is not used; only the read of Q_2.b is kept
        Q_2.b
        O_2.b(this)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // g() is called before super saves the state.
        lifecycleRegistry.g()
        super.onSaveInstanceState(outState)
    }

    fun getAppContext(): Context = applicationContext
}
