// Stands in for ML Kit's on-device translator (com.google.mlkit:translate), which no registry here
// serves. No language model exists on this machine, so the text comes back as it was given.
package com.google.mlkit.nl.translate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.Closeable

/** As ML Kit's, a translator observes a lifecycle and is closed when that lifecycle ends. */
interface Translator : Closeable, DefaultLifecycleObserver {
    fun translate(text: String): Task<String>

    fun downloadModelIfNeeded(): Task<Void>

    override fun onDestroy(owner: LifecycleOwner) = close()
}

class TranslatorOptions private constructor(val sourceLanguage: String, val targetLanguage: String) {
    class Builder {
        private var source = TranslateLanguage.ENGLISH
        private var target = TranslateLanguage.ENGLISH

        fun setSourceLanguage(language: String) = apply { source = language }

        fun setTargetLanguage(language: String) = apply { target = language }

        fun build() = TranslatorOptions(source, target)
    }
}

object TranslateLanguage {
    const val ENGLISH = "en"
}

object Translation {
    @JvmStatic
    fun getClient(options: TranslatorOptions): Translator = object : Translator {
        override fun translate(text: String): Task<String> = Tasks.forResult(text)

        // Succeeds at once with nothing downloaded, where ML Kit's fetches the language model
        // first.
        override fun downloadModelIfNeeded(): Task<Void> = Tasks.forResult(null)

        override fun close() = Unit
    }
}
