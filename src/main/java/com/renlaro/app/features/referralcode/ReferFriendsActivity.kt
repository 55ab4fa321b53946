package com.renlaro.app.features.referralcode

import app.callbacks.ViewClickListener
import app.callbacks.BaseInjectingActivity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.renlaro.app.R
import com.renlaro.app.features.referralcode.databinding.ActivityReferFriendsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.AppPreferences
import outlets.OutletClickListener
import viewbinding.ViewBindingProperty
import app.callbacks.DialogClickListener

/**
 * Refer friends: the signed-in user's referral code, the QR code of their referral link, and a
 * button that copies the code.
 */
@AndroidEntryPoint
class ReferFriendsActivity : BaseInjectingActivity(8) {

    val binding: ActivityReferFriendsBinding by ViewBindingProperty(ActivityReferFriendsBinding::class.java, this)

    val viewModel: ReferFriendsViewModel by viewModels()

    /** Where the QR code is drawn; set in [inject]. */
    lateinit var referralHelper: CoroutineDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ViewClickListener(this, 6))
        // The same code and link the shareable lifetime page shows: the user's id.
        val user = AppPreferences.getUser()
        // No signed-in user, or an id of 0 or below, leaves the code empty.
        val referralCode = if (user != null && user.id > 0) user.id.toString() else ""
        binding.referralCodeTv.text = referralCode
        binding.copyCodeBtn.setOnClickListener {
            // The code to the clipboard (OutletClickListener's kind 3), then the notice.
            OutletClickListener(3, this, referralCode).onClick(it)
            Toast.makeText(this, R.string.code_copied, Toast.LENGTH_SHORT).show()
        }
        // The code is embedded in the link; with an empty code the link is never encoded.
        val link = "https://app.company.example/referral?referrer=referrer_code=$referralCode"
        lifecycleScope.launch {
            // Encoding runs on referralHelper to keep it off the main thread; an empty code skips
            // it and leads to the dialog.
            val qrCode = withContext(referralHelper) { if (referralCode.isEmpty()) null else qrBitmap(link) }
            // Back on lifecycleScope's main dispatcher to touch views; the launch is cancelled if
            // the activity is destroyed first.
            showQrCode(qrCode)
        }
    }

    /**
     * VideoPickedCallback's kind 5 (it stays out of the build): the QR code, or without one a
     * dialog that cannot be cancelled and closes the screen.
     */
    private fun showQrCode(qrCode: Bitmap?) {
        if (qrCode != null) {
            // The bitmap is handed to Glide like any other source and shown in qrCodeIv.
            Glide.with(this).load(qrCode).into(binding.qrCodeIv)
        } else {
            AlertDialog.Builder(this)
                .setTitle(R.string.referral_unavailable_title)
                .setMessage(R.string.referral_unavailable_message)
                // DialogClickListener's kind 2: the screen closes.
                .setPositiveButton(R.string.ok, DialogClickListener(this, 2))
                .setCancelable(false)
                .show()
        }
    }

    /** The link as a QR code, black on white; null when ZXing cannot encode it. */
    private fun qrBitmap(link: String, size: Int = 512): Bitmap? = try {
        // Square output: ZXing scales the code to size×size, including its quiet-zone margin.
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, size, size)
        // Row-major order: x = i % size, y = i / size; e.g. with size 512, i = 1000 reads module
        // (488, 1).
        val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) Color.BLACK else Color.WHITE }
        Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    } catch (e: WriterException) {
        // Only WriterException is turned into null, which leads to the dialog.
        null
    }

}
