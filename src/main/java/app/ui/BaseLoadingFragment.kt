/*
 * Fragment base that records its host when the host is a BaseActivity, and shows or hides one
 * lazily built loading dialog. Its companion helpers map a string between two parallel lists by
 * index.
 */
package app.ui

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

abstract class BaseLoadingFragment : Fragment() {
    var baseActivity: BaseActivity? = null
    val loadingDialog = lazy {
        AppCompatDialog(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) baseActivity = context

    }

    fun hideLoading() {
        // The state check only excludes DESTROYED. The dialog is dismissed only while it is
        // showing, so a second call does nothing.
        if (lifecycle.currentState >= Lifecycle.State.INITIALIZED && loadingDialog.value.isShowing) loadingDialog.value.dismiss()

    }

    fun showLoading() {
        if (lifecycle.currentState >= Lifecycle.State.INITIALIZED && !loadingDialog.value.isShowing) loadingDialog.value.show()

    }

    companion object {
        fun translateToEnglish(
            englishContents: List<String>,
            translatedContents: ArrayList<String>,
            s: String,
        ): String {
            if (s.isEmpty()) return ""

            // Finds s in the translated list and returns the English entry at the same index. For
            // example, translated ["Oui"] and English ["Yes"] turn "Oui" into "Yes"; an unknown or
            // out-of-range entry gives an empty string.
            var idx = translatedContents.indexOf(s)
            var transString = ""

            if (idx != -1 && englishContents.size - 1 >= idx) transString = englishContents[idx]

            return transString
        }

        fun translateToLocal(
            englishContents: List<String>,
            translatedContents: ArrayList<String>,
            s: String?,
        ): String {
            var idx: Int
            var transString = ""

            if (s != null && s.isNotEmpty()) {
                // Reverse lookup from English to translated text; a null, empty or unknown s
                // yields an empty string.
                idx = englishContents.indexOf(s)
                if (idx != -1 && translatedContents.size - 1 >= idx) {
                    transString = translatedContents[idx]
                }
            }
            return transString
        }
    }
}
