package app.ui

import app.adapter.WrappedListener
import app.ui2.HostActivity
import app.data.LanguageLists
import app.dialog.BottomDropDownFragment
import preferences.AppPreferences
import app.context.ContextUpdater
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.renlaro.app.R
import com.renlaro.app.RenlaroApp
import com.renlaro.app.core.data.model.response.Language
import com.renlaro.app.ui.home.HomeActivity
import com.renlaro.app.ui.otp.OtpVerificationActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import media.picker.MediaPicker

abstract class BaseActivity() : HostActivity() {
    lateinit var helper: MediaPicker

    fun showLanguageMenu() {
        val localArr = ArrayList<String>()
        val locale = ArrayList<String>()
        for (item in LanguageLists.localeCodes) locale.add(item.toString())
        for (item in LanguageLists.languageNames) localArr.add(item.toString())
        val language = Language(localArr, locale)
        val prefCode = AppPreferences.localeCode.substringBefore("-")
        // English always preselects item 0; other locales search by full code, and a missing code
        // gives -1, which leaves nothing selected.
        val preSelectedItem = if (prefCode != "en") language.languagesCode.indexOf(AppPreferences.localeCode) else 0
        val preSelectedItemText = if (preSelectedItem > -1) language.languages[preSelectedItem] else ""
        val bottomSheet = BottomDropDownFragment().apply {
            items = language.languages
            showClear = true
            selected = preSelectedItemText
            // Choosing an item runs kind 0 of CompoundLambda, which restarts the app only if the
            // locale changed.
            callback = CompoundLambda(0, language, this@BaseActivity)
        }

        bottomSheet.show(supportFragmentManager, BottomDropDownFragment::class.java.simpleName)
    }

    fun markLoggedInAndGoHome() {
        AppPreferences.preferences.edit { putBoolean("IsLoginPref", true) }
        startActivity(Intent(this, HomeActivity::class.java))
        // Sets the login flag before leaving, then clears the back stack so that back cannot
        // return to the login screens.
        finishAffinity()
    }

    fun startOtpVerification(
        phone: String,
        countryCode: String,
        signup: Boolean,
        isMobileOtpVerification: Boolean,
    ) {
        val configurator = OtpLaunchConfigurator(phone, countryCode, signup, isMobileOtpVerification)
        val intent = Intent(this, OtpVerificationActivity::class.java).also(configurator::invoke)
        // Request code 1010 is what onActivityResult must match to get the OTP result.
        startActivityForResult(intent, 1010)
    }

    /** Screen messages (errors, prompts) go out as a toast. */
    fun showMessage(message: String) = showToast(message)

    fun setPasswordToggleIcon(textInputLayout: TextInputLayout, iconRes: Int) {
        textInputLayout.passwordVisibilityToggleDrawable = ContextCompat.getDrawable(this, iconRes)
    }

    fun setupHeader(s: String) {

        findViewById<ImageView>(R.id.btnBack)!!.setOnClickListener(ActivityClickListener(this, 0))

        findViewById<View>(R.id.ivExit)!!.setOnClickListener(ActivityClickListener(this, 1))

        findViewById<TextView>(R.id.tvHeader)?.let {

            // Only the first character is title-cased; an empty string stays empty.
            it.text = s.replaceFirstChar { first -> first.titlecase() }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // A null base context is never attached.
        newBase?.let { super.attachBaseContext(ContextWrapper(ContextUpdater.update(it))) }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = MediaPicker(this)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        // This overload only runs for activities with a persistable mode, so the layout flags are
        // not applied in the usual onCreate path.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onStart() {
        super.onStart()
        // Records the activity that started most recently as the current one.
        RenlaroApp.instance.currentActivity = this
    }

    /**
     * For the screens whose Hilt base the decompiler merged into one: [kind] said which screen's
     * injector to run; here injection runs through [inject] for every screen, so it is not kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int) : this()

    /** Work that updates views runs here; blocking or CPU work on [defaultDispatcher]. */
    val mainDispatcher: CoroutineDispatcher get() = Dispatchers.Main

    val defaultDispatcher: CoroutineDispatcher get() = Dispatchers.Default

    /** Shows a message already put into the app's language. */
    fun showTranslatedText(text: String) = showToast(text)

    /** The blocking loader while a request runs. */
    fun showProgress() = showDialog()

    fun hideProgress() = dismissDialog()

    /** Something the user asked for could not be done (e.g. no app opens a link). */
    fun showErrorMessage() = showToast(getString(R.string.generic_error))

    /** Hides the loader a screen showed while a request ran. */
    fun dismissProgressDialog() = dismissDialog()

    /** Shows a request's error [message] in a dialog the user closes. */
    fun showErrorHandlerDialog(message: String) {
        AlertDialog.Builder(this)
            .setTitle(R.string.title_attention)
            .setMessage(message)
            .setPositiveButton(R.string.label_ok, null)
            .show()
    }

    /** Shows [message] under [anchor] in a snackbar that goes away by itself ([long]: for longer). */
    fun showAutoCanceledSnackBar(anchor: View, message: String?, long: Boolean) {
        if (message.isNullOrEmpty()) return
        Snackbar.make(anchor, message, if (long) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
    }

    /** Shows the masked password in [field] as plain text, or masks it again, keeping the cursor at the end. */
    fun shuffleTextViewInputType(field: EditText) {
        field.transformationMethod =
            if (field.transformationMethod is PasswordTransformationMethod) null else MaskTransformationMethod(0)
        field.setSelection(field.text?.length ?: 0)
    }

    /** Closes the soft keyboard this view has open. */
    fun View.hideKeyBoard() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
    }

    /** Makes a switch or tab that a message locked usable again. */
    fun enable_switch(button: CompoundButton) {
        button.isEnabled = true
        button.isClickable = true
    }

    /** Greets the user who just signed in, runs [onShown] and goes home. */
    fun _showCongratulation(onShown: () -> Unit) {
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show()
        onShown()
        markLoggedInAndGoHome()
    }

    companion object {
        fun refreshPushToken() {
            val botton = System.getProperty("isUITest")

            // Under UI tests a fixed placeholder token is stored so Firebase is not called.
            if (botton == "true") {
                AppPreferences.preferences.edit {
                    putString(
                        "PushToken",
                        "PUSH_TOKEN_PLACEHOLDER",
                    )
                }
            } else {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(WrappedListener(25))
            }
        }
    }

    // Members the landing screen calls.
    /** A sign-in the server accepted (user and token stored): on to the home screen. */
    fun handleEvent() = markLoggedInAndGoHome()

    fun changeLanguage() = showLanguageMenu()

    // Members the web page screen calls.
    /** The screen's title, as the window and any action bar show it. */
    fun setTitleText(text: String) {
        title = text
    }

    // Members the help centre calls.
    /** No installed app can open what the user asked for (a link, a file). */
    fun showNoAppFound() = showActivityNotFound()

    /** A problem the user has to fix (a missing image), or why a request failed. */
    fun showError(message: String) = showToast(message)

    /** The title of the screen's toolbar (id toolbar), whose arrow goes back. */
    fun setToolbarTitle(title: String) {
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.let {
            it.title = title
            it.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }
}
