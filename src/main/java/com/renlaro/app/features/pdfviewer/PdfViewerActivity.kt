/*
 * onCreate reads the title and asset-name extras, copies the named asset into cacheDir, then opens
 * the copy with PdfRenderer. It adds one full-width ImageView per page to pdfPages. The view
 * model's loading state drives pdfProgress: showLoading runs before the work and hideLoading runs
 * in finally, so the bar is hidden whether rendering succeeds or throws. Any throwable, including
 * the one checkNotNull raises for a missing asset name, is logged and replaced by the not-found
 * message.
 */
package com.renlaro.app.features.pdfviewer

import app.callbacks.ViewClickListener
import app.callbacks.BaseInjectingActivity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.renlaro.app.R
import com.renlaro.app.features.pdfviewer.databinding.ActivityPdfViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import viewbinding.ViewBindingProperty
import java.io.File

/**
 * Shows one of the app's bundled PDF guides (OPEN_PDF_VIEWER: extra TITLE for the toolbar,
 * PDF_ASSET_NAME for the file in assets), page under page, drawn by the platform's PdfRenderer.
 */
@AndroidEntryPoint
class PdfViewerActivity : BaseInjectingActivity(7) {

    private val binding: ActivityPdfViewerBinding by ViewBindingProperty(ActivityPdfViewerBinding::class.java, this)
    private val viewModel: PdfViewerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.pdfToolbar.title = intent.getStringExtra("com.renlaro.app.extras.TITLE")
        binding.pdfToolbar.setNavigationOnClickListener(ViewClickListener(this, 5))
        // Comparing with == true treats a null loading value as hidden.
        viewModel.loading.observe(this) { binding.pdfProgress.visibility = if (it == true) View.VISIBLE else View.GONE }

        val assetName = intent.getStringExtra("com.renlaro.app.extras.PDF_ASSET_NAME")
        try {
            // A null name throws IllegalStateException with this message, which the catch below
            // handles.
            checkNotNull(assetName) { "No PDF named" }
            viewModel.showLoading()
            showPages(copyFromAssets(assetName))
        } catch (e: Throwable) {
            // A missing asset, or a renderer that cannot read it: say so instead of a blank page.
            Timber.e(e, "Could not show %s", assetName)
            binding.pdfMessage.text = getString(R.string.pdf_not_found)
        } finally {
            // Runs after both success and failure, so the progress bar never stays up.
            viewModel.hideLoading()
        }
    }

    /** PdfRenderer needs a seekable file, so the asset is copied to the cache first. */
    private fun copyFromAssets(name: String): File {
        // The copy is named after the asset, so opening the same guide again overwrites the
        // earlier copy.
        val file = File(cacheDir, name)
        // The nested use calls close both streams even if the copy fails partway.
        assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    private fun showPages(file: File) {
        // The use blocks close the page, then the renderer, then the descriptor. PdfRenderer
        // allows only one open page at a time, so each page is closed before the next openPage
        // call.
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                val width = resources.displayMetrics.widthPixels
                for (index in 0 until renderer.pageCount) {
                    renderer.openPage(index).use { page ->
                        val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                        // render draws onto the bitmap as it is, so the white fill gives pages
                        // with no background of their own a white page instead of a transparent
                        // one.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        binding.pdfPages.addView(ImageView(this).apply {
                            setImageBitmap(bitmap)
                            adjustViewBounds = true
                            // index + 1 makes the page number 1-based, read together with the page
                            // total.
                            contentDescription = getString(R.string.pdf_page_count, index + 1, renderer.pageCount)
                        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                    }
                }
                // With zero pages the loop adds nothing and the message shows page 1 of 0.
                binding.pdfMessage.text = getString(R.string.pdf_page_count, 1, renderer.pageCount)
            }
        }
    }
}
