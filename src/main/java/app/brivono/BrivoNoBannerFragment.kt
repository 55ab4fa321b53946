/*
 * Shows a full-screen dialog with a year-review page loaded from the app's assets into a WebView,
 * and binds the BrivoNo passed in the arguments to the layout. The lifecycle methods set up the
 * WebView and later tear it down, and generateAndShareImage hands off to delayedShare and
 * shareBanner to turn the page into an image. The binding is created in onCreateView, so that must
 * run before onViewCreated, onDestroyView or any share.
 */
package app.brivono

import app.payment.ActivityWebViewClient
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import app.di.IoDispatcher
import app.di.MainDispatcher
import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.BrivoNo
import com.renlaro.app.databinding.DialogBrivoNoBannerBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@AndroidEntryPoint
class BrivoNoBannerFragment : DialogFragment() {
    /**
     * Read by shareBanner; touching it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: DialogBrivoNoBannerBinding
    var brivoNo: BrivoNo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any WebView is created in the process, so that draw() renders the whole
        // page and not just the visible part, which the bitmap capture needs.
        WebView.enableSlowWholeDocumentDraw()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = DialogBrivoNoBannerBinding.inflate(inflater)
        binding = viewBinding

        // Without arguments or the extra, brivoNo stays null and the binding gets no review.
        arguments?.let { args ->
            brivoNo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and up the typed overload is used; older versions fall back to the
                // deprecated untyped call.
                args.getParcelable(EXTRA_YEAR_REVIEW, BrivoNo::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable(EXTRA_YEAR_REVIEW)
            }
            brivoNo?.let { review ->
                binding.setReview(review)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Stops and blanks the page, then pauses and destroys the WebView before super, while the
        // binding still points at this view.
        binding.bannerWebview.apply {
            stopLoading()
            loadUrl("about:blank")
            onPause()
            removeAllViews()
            destroy()
        }

        super.onDestroyView()
    }

    /**
     * delayedShare runs shareBanner on this dispatcher.
     */
    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CoroutineDispatcher

    @Inject
    @IoDispatcher
    lateinit var dispatcherContext: CoroutineDispatcher

    companion object {
        /**
         * Key under which onCreateView expects the BrivoNo parcelable.
         */
        private const val EXTRA_YEAR_REVIEW = "com.renlaro.app.extras.YEAR_REVIEW"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.bannerWebview.settings.javaScriptEnabled = true
        // The page uses JavaScript and is served from the bundled asset folder.
        binding.bannerWebview.webViewClient = ActivityWebViewClient(this, 4)
        binding.bannerWebview.loadUrl("file:///android_asset/year-review.html")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // What the Hilt-generated base would inject (it stays out of the build).
        mainDispatcher = Dispatchers.Main
        dispatcherContext = Dispatchers.IO
    }

    /** Shares the review page as an image once it has settled (delayedShare). */
    fun generateAndShareImage() {
        // The view lifecycle scope cancels the delayed share if the view is destroyed; calling
        // this when there is no view throws IllegalStateException.
        viewLifecycleOwner.lifecycleScope.launch { delayedShare() }
    }
}
