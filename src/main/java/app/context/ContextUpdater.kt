package app.context

import android.content.Context
import android.content.res.Configuration
import preferences.AppPreferences
import java.util.Locale

/** Gives screens a context in the language the user picked (the stored locale, e.g. "pt-BR"). */
object ContextUpdater {
    fun update(context: Context): Context {
        // A tag like "pt-BR" gives language pt and country BR.
        val locale = Locale.forLanguageTag(AppPreferences.localeCode)
        // This changes the whole process's default locale, not just this context.
        Locale.setDefault(locale)
        // The configuration is copied, so the passed context's own configuration is left
        // unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // Only the returned context uses the picked locale; the caller has to use it in place of
        // the old one.
        return context.createConfigurationContext(configuration)
    }
}
