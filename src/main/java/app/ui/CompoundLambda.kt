/*
 * One two-argument callback class in which kind picks the behaviour and arg1 and arg2 carry the
 * captured data. The behaviours are a language choice, a text-field check, a mobile network pick,
 * or filling an array of coroutine context elements. Each branch casts its arguments to the types
 * it expects, so a caller must pair the kind with matching arguments.
 */
package app.ui

import android.content.Intent
import android.widget.EditText
import androidx.core.content.edit
import app.payout.MobileMoney
import app.launch.LaunchExtrasLambda
import app.translation.createTranslator
import preferences.AppPreferences
import app.question.ui.NameAndMediaQuestionItem
import com.google.android.material.textfield.TextInputLayout
import com.renlaro.app.RenlaroApp
import com.renlaro.app.core.data.model.response.Language
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.ui.paymentaccount.ConnectFlutterWaveMobileFragment
import com.renlaro.app.ui.splash.SplashActivity
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class CompoundLambda(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val value = first as String
                val language = arg1 as Language
                // Maps the chosen display name to the locale code at the same index in the
                // parallel list; for example, "fr-FR" gives the language code "fr".
                val localeCode = language.languagesCode[language.languages.indexOf(value)]
                val code = localeCode.substringBefore("-")
                // A new language resets the translator and restarts the app from the splash screen.
                if (AppPreferences.localeCode != localeCode) {
                    AppPreferences.preferences.edit { putString("language", code) }
                    AppPreferences.preferences.edit { putString("locale", localeCode) }
                    AppPreferences.preferences.edit { putBoolean("language_model_downloaded", false) }
                    val app = RenlaroApp.instance
                    // The old translator is closed before a new one replaces it. Clearing
                    // language_model_downloaded above marks the new language's model as not yet
                    // downloaded.
                    app.translator?.close()
                    app.translator = createTranslator()
                    val activity = arg2 as BaseActivity
                    val intent = Intent(activity, SplashActivity::class.java)
                    LaunchExtrasLambda(code, 1).invoke(intent)
                    activity.startActivity(intent)
                    // Finishes this screen and the ones below it in the task, so the app restarts
                    // from the splash screen alone.
                    activity.finishAffinity()
                }
                return Unit
            }

            1 -> {
                first as EditText
                second as TextInputLayout
                val value = first.text.toString()
                val mandatory = (arg1 as Question).mandatory
                arg2 as NameAndMediaQuestionItem
                // Mandatory blank text gets the question's own message, and optional text of only
                // spaces, such as "  ", gets a resource message. Empty optional text passes.
                val error = when {
                    mandatory && value.isBlank() -> arg2.payload as String
                    value.isNotEmpty() && value.isBlank() -> arg2.context.getString(2131886307)
                    else -> null
                }
                second.error = error
                second.errorIconDrawable = null
                second.isErrorEnabled = error != null
                // Returns true when the field now shows an error.
                return error != null
            }

            // Kind 2 (Paging's hint handler, over its internal HintFlow) is kept in CompoundLambda.2.kt.

            3 -> {
                second as Int
                val mobileMoney = arg1 as MobileMoney
                arg2 as ConnectFlutterWaveMobileFragment
                // second is the chosen row's position in the operator list.
                val network = mobileMoney.mobileMoneyOperators[second]
                arg2.selectedNetwork = network
                arg2.binding.etMobileNetwork.setText(network.name)
                return Unit
            }

            else -> {
                second as CoroutineContext.Element
                val elements = arg1 as Array<CoroutineContext>
                val ind = arg2 as Ref.IntRef
                // Writes at the counter's current value and then advances it; for example, element
                // 0 fills slot 0 and leaves 1 for the next call.
                val getInd = ind.element++
                elements[getInd] = second
                return Unit
            }
        }
    }
}
