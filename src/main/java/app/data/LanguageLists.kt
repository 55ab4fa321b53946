package app.data

/**
 * The languages the app offers (BaseActivity.showLanguageMenu): each name with its locale at the
 * same index. The list itself is not in the code, which only shows "en-US" and "pt-BR"; the others
 * are a choice made here among the languages the translator supports.
 */
object LanguageLists {
    /**
     * The two lists are parallel, so a language must be added or removed at the same index in
     * both.
     */
    val languageNames = listOf("English", "Français", "Português", "Español", "Kiswahili")
    val localeCodes = listOf("en-US", "fr-FR", "pt-BR", "es-ES", "sw-KE")
}
