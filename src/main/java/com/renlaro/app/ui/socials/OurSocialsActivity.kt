package com.renlaro.app.ui.socials

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.ui2.HostActivity
import viewbinding.ViewBindingProperty
import com.renlaro.app.databinding.ActivityOurSocialsBinding

class OurSocialsActivity : HostActivity(), View.OnClickListener {

    private val binding by ViewBindingProperty(ActivityOurSocialsBinding::class.java, this)

    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Restricting to CATEGORY_BROWSABLE means only activities that accept links from a
            // browser can take the URL, so a link opens in a browser or a matching social app.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            this.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showActivityNotFound()
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        // Views are matched by identity against the bound buttons, so a null or unknown view falls
        // through and does nothing.
        when (view) {
            binding.twitterBtn -> {
                openUrl("https://twitter.com/examplecompany")
            }
            binding.instagramBtn -> {
                openUrl("https://www.instagram.com/examplecompany/")
            }
            binding.facebookBtn -> {
                openUrl("https://www.facebook.com/examplecompany")
            }
        }
    }

    /**
     * Called when the activity is starting. Sets up the toolbar navigation and the
     * click listeners of the social buttons.
     *
     * @param savedInstanceState A Bundle object containing the activity's previous state,
     *                           if available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar's back navigation just finishes this screen rather than building a new back
        // stack.
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.twitterBtn.setOnClickListener(this)
        binding.instagramBtn.setOnClickListener(this)
        binding.facebookBtn.setOnClickListener(this)
    }
}
