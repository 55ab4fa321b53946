/*
 * Handles the keyboard action key for two screens, picked by the mode given at construction. Mode
 * 0 treats the target as a HomeFragment and, on the search action, opens the in-app chat bot with
 * the typed question. Every other mode treats the target as a SignInActivity and, on the done
 * action, starts a login attempt. The target is cast on every event, so a target of the wrong type
 * for its mode fails at the cast.
 */
package app.home

import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import com.renlaro.app.R
import com.renlaro.app.ui.signin.SignInActivity
import extensions.textString

/**
 * Editor-action listener. The [mode] selects the target:
 *
 *  - 0: on search, send the question typed in the home Ela field to the chat bot.
 *  - other modes: on done, submit the sign-in form.
 */
class EditorActionHandler(
    private val target: Any,
    private val mode: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (mode) {
            0 -> {
                val fragment = target as HomeFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val askText =
                        fragment.binding.askElaEdt
                            .textString
                            .length > 0
                    // An empty field still consumes the search action by returning true, but
                    // nothing is sent.
                    if (askText) {
                        val ctx = fragment.requireContext()
                        val questionText =
                            fragment
                                .binding
                                .askElaEdt
                                .textString
                        val meta = fragment.getString(R.string.renlaro_ela)
                        val intent =
                            Intent("com.renlaro.app.actions.OPEN_CHAT_BOT").apply {
                                // Restricting the intent to this app's own package means only its
                                // own chat screen can resolve the action.
                                setPackage(ctx.packageName)
                                putExtras(
                                    bundleOf(
                                        Pair("com.renlaro.app.extras.ELA_QUESTION", questionText),
                                        Pair("com.renlaro.app.extras.ELA_SKILL_TYPE", "renlaro"),
                                        Pair("com.renlaro.app.extras.ELA_TITLE", meta)
                                    )
                                )
                            }
                        fragment.startActivity(intent)
                        // Clearing the field and moving focus to the refresh layout leaves the box
                        // empty and unfocused once the question is sent.
                        fragment
                            .binding
                            .askElaEdt
                            .setText("")
                        fragment.binding.homeSwipeRefreshLayout.requestFocus()
                    }
                    true
                } else {
                    // Any other action returns false, so the view's default handling still runs.
                    false
                }
            }

            else -> {
                val fragment = target as SignInActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.attemptLogin()
                    true
                } else {
                    false
                }
            }
        }
    }
}
