/*
 * Reacts to two sign-up events. A country change rewrites the phone field's prefix, and a link
 * click opens the URL through a browsable VIEW intent.
 */
package app.ui.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.hbb20.CountryCodePicker.OnCountryChangeListener
import app.links.LinkClickListener
import com.renlaro.app.ui.activity.SignUpActivity

class SignUpLinkHandler(private val activity: SignUpActivity) : OnCountryChangeListener, LinkClickListener {
    override fun onCountrySelected() {
        activity.binding.tetNumber
            .setPrefixText(String.format("+" + activity.binding.ccp.getSelectedCountryCode() + "   "))
    }

    override fun openUrl(p1: String) {
        try {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(p1))
            intent.addCategory("android.intent.category.BROWSABLE")
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.showErrorMessage()
        }
    }
}
