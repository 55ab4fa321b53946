package handlers

import com.renlaro.app.ui.helpcenter.certificate.RequestCertificateActivity

/**
 * What the certificate screen does with one of its view model's events, told apart by [kind]:
 * 0 the request went through (close), 1 the server's message, 2 why it failed.
 */
class CertificateEventHandler(
    private val activity: RequestCertificateActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.finish()
            // Kinds 1 and 2 need a String value; an empty message shows nothing, and a non-String
            // value fails the cast.
            1 -> (value as String).takeIf { it.isNotEmpty() }?.let { activity.showMessage(it) }
            else -> activity.showError(value as String)
        }
    }
}
