package com.renlaro.app.features.badge

import app.callbacks.BaseInjectingActivity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import api.ApiClient
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.util.ISO8601Utils as DateParser
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.features.badge.databinding.ActivityBadgeBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import preferences.AppPreferences
import viewbinding.ViewBindingProperty

/**
 * The member badge (action OPEN_BADGE): a local page showing the signed-in user's id, name, photo,
 * contacts, the date they joined and a validity of one year from today.
 */
@AndroidEntryPoint
class BadgeActivity : BaseInjectingActivity(13) {

    val binding: ActivityBadgeBinding by ViewBindingProperty(ActivityBadgeBinding::class.java, this)

    /**
     * Gson encodes the text as a quoted, escaped JSON string, so it can be spliced into a
     * JavaScript call; null becomes the text "null" in quotes, not a JavaScript null.
     */
    private fun jsString(value: Any?): String = Gson().toJson(value.toString())

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.badgeToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.badgeWebview.settings.javaScriptEnabled = true
        // ActivityWebViewClient's kind 5, inline: that merged client stays out of the build.
        binding.badgeWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Read the stored user; a corrupt entry is removed
                val user: User? = try {
                    // A missing "USER" entry gives null from fromJson, so nothing is pushed to the
                    // page.
                    ApiClient.gson.fromJson(AppPreferences.preferences.getString("USER", null), User::class.java)
                } catch (e: JsonSyntaxException) {
                    // Dropping the unparsable entry stops every later read from failing the same
                    // way.
                    AppPreferences.preferences.edit().remove("USER").apply()
                    null
                }
                if (user != null) {
                    val sdf = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
                    val createdAt = user.createdAt
                    // A missing or unparsable creation date falls back to now and is reported, so
                    // the page always gets a date.
                    val date = if (!createdAt.isNullOrEmpty()) {
                        try {
                            DateParser.parse(createdAt, ParsePosition(0))!!
                        } catch (e: ParseException) {
                            CrashReporter.getInstance().recordException(e)
                            Calendar.getInstance().time!!
                        }
                    } else {
                        CrashReporter.getInstance().recordException(NullPointerException("User created date is null"))
                        Calendar.getInstance().time
                    }
                    // The end date is one year from today, not from account creation; for example,
                    // today 03-15-2024 gives 03-15-2025.
                    val cal = Calendar.getInstance()
                    cal.add(Calendar.YEAR, 1)
                    binding.badgeWebview.evaluateJavascript(
                        "updateUserInfo(${jsString(user.id)}, ${jsString(user.getFullName())}, ${jsString(user.profileImage)}, " +
                            "${jsString(user.email)}, ${jsString(user.getPhoneNumberContact())}, ${jsString(sdf.format(date))}, ${jsString(sdf.format(cal.time))})",
                        null
                    )
                }
            }
        }
        binding.badgeWebview.loadUrl(PAGE_URL)
    }


    companion object {
        const val PAGE_URL = "file:///android_asset/badge.html"
    }
}
