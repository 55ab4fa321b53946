package translation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.translation.createTranslator
import app.translation.translateText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Translates a screen in place: every text in a view tree goes through the on-device translator
 * into the app's language; the originals are kept so they can be dropped.
 */
class Translator(private val client: com.google.mlkit.nl.translate.Translator = createTranslator()) {
    private val originals = HashMap<TextView, CharSequence>()

    suspend fun translate(root: View) {
        val views = ArrayList<TextView>()
        collect(root, views)
        for (view in views) {
            val original = originals.getOrPut(view) { view.text }
            val translated = translateText(client, original.toString())
            withContext(Dispatchers.Main) { view.text = translated }
        }
    }

    /** Forgets the texts kept from an earlier translation. */
    fun clearTranslations() = originals.clear()

    private fun collect(view: View, into: MutableList<TextView>) {
        if (view is TextView) into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
