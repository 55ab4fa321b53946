package app.localization

import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import com.google.mlkit.nl.translate.Translator
import preferences.AppPreferences
import timber.log.Timber
import app.translation.translateText
import java.util.Currency
import java.util.Locale

/**
 * Utility object for localizing gig content based on user's language preferences.
 *
 * This object handles translation of gig titles, descriptions, and questions into the user's
 * preferred language, with special handling for product names and metadata.
 */

object GigLocalizer {
    /**
     * Determines the currency code for a gig based on available information
     *
     * @param gig The gig to determine currency for
     * @return Currency code string or null if unable to determine
     */
    fun getGigCurrency(gig: Gig): String? {
        var gigCurrency: String? = gig.surveyTask.currency

        // The gig's own currency wins; the stored country is only used when it is null.
        if (gigCurrency == null) {
            // Fall back to the currency of the stored country
            val iso2 = AppPreferences.preferences.getString("location_iso_country_code", null)
            gigCurrency =
                if (!iso2.isNullOrEmpty()) {
                    try {
                        val locale = Locale("", iso2)
                        // A country with no currency yields a null Currency, which gives a null
                        // currency code.
                        Currency.getInstance(locale)?.currencyCode
                    } catch (e: IllegalArgumentException) {
                        Timber.e("Invalid country code: $iso2 -> ${e.localizedMessage}")
                        null
                    }
                } else {
                    null
                }
        }
        return gigCurrency
    }

    /**
     * Creates a localized/translated copy of a gig
     *
     * Translates the gig's title, description, estimated time and days left into the user's
     * preferred language. It preserves the original gig structure while updating the text content.
     *
     * @param appComponent Application component for accessing services
     * @param gig Original gig to translate
     * @return Translated copy of the gig
     */
    suspend fun translateGig(
        appComponent: Translator,
        gig: Gig,
    ): Gig {
        val task = gig.surveyTask
        return gig.copy(
            surveyTask =
                task.copy(
                    title = translateText(appComponent, task.title),
                    description = translateText(appComponent, task.description),
                    estimatedTime = translateText(appComponent, task.estimatedTime),
                    daysLeft = translateText(appComponent, task.daysLeft),
                ),
        )
    }

    /**
     * Not read by the functions shown here.
     */
    val excludedKeys =
        arrayOf(
            "ethnicity_id",
            "hobby_id",
        )

    /**
     * Recursively translates questions and their options
     *
     * Uses a stored translation for the current language when one exists; otherwise translates
     * the question text, preserving product names where specified in metadata. Options are
     * translated too, except "other" options, which keep their value.
     *
     * @param appComponent Application component for accessing services
     * @param questions List of questions to translate
     */
    suspend fun translateQuestions(
        appComponent: Translator,
        questions: List<Question>,
    ) {
        questions.forEach { question ->

            val translationsMap = question.metadata?.translations ?: emptyMap()

            val languageCode = AppPreferences.getLanguage()

            // Despite its name this is true when no usable stored translation exists, meaning
            // machine translation is needed.
            val isValidTranslationExists =
                !(
                    translationsMap.containsKey(languageCode) &&
                        !translationsMap.getValue(languageCode).trim().isBlank()
                )

            question.ques = if (isValidTranslationExists) {
                if (question.metadata?.productName.isNullOrEmpty()) {
                    translateText(appComponent, question.ques)
                } else {
                    val productName = question.metadata?.productName!!
                    // The product name is masked so translation leaves it unchanged, then it is
                    // restored case-insensitively; the result uses the metadata's casing.
                    val placeholder = "__PRODUCT_NAME_12345__"

                    val questionWithPlaceholder =
                        question.ques.replace(productName, placeholder, true)
                    val translatedQuestion = translateText(appComponent, questionWithPlaceholder)
                    translatedQuestion.replace(placeholder, productName, true)
                }
            } else {
                // Stored translations for the current language take priority and are used as they
                // are, without trimming.
                translationsMap.getValue(languageCode)
            }

            question.options?.forEach { option ->
                val isOtherOption = option.metadata?.isOther
                if (isOtherOption == true) {
                    // "Other" options keep their raw value, likely because the user's free text is
                    // paired with it.
                    option.translatedValue = option.value
                } else {
                    option.translatedValue = translateText(appComponent, option.value)
                }
            }

            // Sub-questions are translated recursively with the same rules; a cycle in the map
            // would recurse without end.
            question.subQuestionsMap
                ?.values
                ?.flatten()
                ?.let { translateQuestions(appComponent, it) }
        }
    }
}
