/*
 * Shows the help center screen and sends each of its buttons to a destination: two bundled PDFs
 * through this app's own viewer action, the report-issue and FAQ screens, and a community link.
 * onCreate registers the activity as the click listener for every button, and onClick picks the
 * target by comparing the clicked view with the bound buttons. The community link prefers the
 * WhatsApp app and falls back to openInBrowser when the app is absent or cannot be launched.
 */
package com.renlaro.app.ui.helpcenter

import app.callbacks.ViewClickListener
import app.ui.BaseActivity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.renlaro.app.R
import com.renlaro.app.databinding.ActivityHelpCenterBinding
import com.renlaro.app.ui.faq.FaqActivity
import com.renlaro.app.ui.helpcenter.reportissue.ReportIssueActivity
import app.crash.CrashReporter
import dagger.hilt.android.AndroidEntryPoint
import logging.CrashLogger
import media.MediaPickerUtils
import navigation.NavigationHelper
import viewbinding.ViewBindingProperty

@AndroidEntryPoint
class HelpCenterActivity : BaseActivity(), View.OnClickListener {
    private val binding: ActivityHelpCenterBinding by ViewBindingProperty(ActivityHelpCenterBinding::class.java, this)

    /**
     * Serves as the fallback for the community link. When no app can handle the browsable VIEW
     * intent, the user is told through showNoAppFound and the exception is not rethrown.
     */
    fun openInBrowser(url: String): Unit {
        try {
            val intent: Intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            intent.addCategory("android.intent.category.BROWSABLE")
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            showNoAppFound()
        }
    }

    override fun onClick(view: View?) {
        if (view == binding.mappersGuideBtn) {
            // setPackage limits the custom action to components in this app. The viewer receives
            // the screen title and the asset file name as extras.
            startActivity(
                Intent("com.renlaro.app.actions.OPEN_PDF_VIEWER").setPackage(packageName).putExtras(bundleOf(
                    "com.renlaro.app.extras.TITLE" to getString(R.string.mappers_guide),
                    "com.renlaro.app.extras.PDF_ASSET_NAME" to "mappers_guide.pdf"
                ))
            )
        } else if (view == binding.consentLetterBtn) {
            startActivity(
                Intent("com.renlaro.app.actions.OPEN_PDF_VIEWER").setPackage(packageName).putExtras(bundleOf(
                    "com.renlaro.app.extras.TITLE" to getString(R.string.consent_letter),
                    "com.renlaro.app.extras.PDF_ASSET_NAME" to "consent_letter.pdf"
                ))
            )
        } else if (view == binding.helpCenterReportIssueBtn) {
            startActivity(Intent(this@HelpCenterActivity, ReportIssueActivity::class.java))
        } else if (view == binding.helpCenterFaqsBtn) {
            startActivity(Intent(this@HelpCenterActivity, FaqActivity::class.java))
        } else if (view == binding.helpCenterWhatsappBtn) {
            // The link comes from CrashLogger's string lookup. A lookup that throws is reported,
            // and a null result falls back to the fixed channel link.
            var url: String? = null
            try {
                url = CrashLogger.instance().getString("whatsapp_global_community")
            } catch (ex: Exception) {
                CrashReporter.getInstance().log(ex)
            }
            if (url == null) {
                url = "https://whatsapp.com/channel/EXAMPLE_CHANNEL_ID"
            }
            try {
                // The package lookup only checks that WhatsApp is installed and its result is
                // discarded. Below API 33 a missing package throws NameNotFoundException, which
                // leads to the browser.
                if (Build.VERSION.SDK_INT >= 33) {
                    MediaPickerUtils.getPackageInfo(packageManager, MediaPickerUtils.packageInfoFlags())
                } else {
                    packageManager.getPackageInfo("com.whatsapp", 0)
                }
                // A null launch intent means the package has no launchable entry, so the link goes
                // to the browser. Otherwise the link is set as the intent's data for WhatsApp.
                val intent: Intent? = packageManager.getLaunchIntentForPackage("com.whatsapp")
                if (intent != null) {
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } else {
                    openInBrowser(url)
                }
            } catch (ex: PackageManager.NameNotFoundException) {
                openInBrowser(url)
            } catch (ex: Exception) {
                openInBrowser(url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        binding.helpToolbar.setNavigationOnClickListener(ViewClickListener(this, 21))
        binding.mappersGuideBtn.setOnClickListener(this)
        binding.consentLetterBtn.setOnClickListener(this)
        binding.helpCenterFaqsBtn.setOnClickListener(this)
        binding.helpCenterReportIssueBtn.setOnClickListener(this)
        binding.helpCenterWhatsappBtn.setOnClickListener(this)
        NavigationHelper.setStatusBarColor(this, R.color.body_bg, false)
    }
}
