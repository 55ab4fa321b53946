package com.renlaro.app.ui.helpcenter.reportissue

import app.callbacks.ViewClickListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.data.ContentDataSource
import app.localization.ApiResponse
import app.payment2.Result
import app.payment2.Success
import app.ui.BaseActivity
import com.renlaro.app.R
import com.renlaro.app.core.data.model.request.ReportIssueRequest
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.databinding.ActivityReportIssueBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import viewbinding.ViewBindingProperty

/**
 * Lets the user tell the team about a problem: a title and a description go to the server.
 */
@AndroidEntryPoint
class ReportIssueActivity : BaseActivity() {
    val binding: ActivityReportIssueBinding by ViewBindingProperty(ActivityReportIssueBinding::class.java, this)
    private val viewModel: ReportIssueViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.reportIssueToolbar.setNavigationOnClickListener(ViewClickListener(this, 22))
        NavigationHelper.setStatusBarColor(this, R.color.body_bg, false)
        binding.btnSend.setOnClickListener { send() }
        // A sent report closes the form with the server's message; a failure keeps what was typed.
        @Suppress("UNCHECKED_CAST")
        viewModel.event.observe(this) { event ->
            hideProgress()
            // The event must carry an ApiResponse wrapping a Result; any other type fails this
            // cast.
            when (val result = (event as ApiResponse<Result<*>>).data) {
                is Success<*> -> {
                    // A missing or empty server message falls back to the app's own text.
                    showMessage((result.data as? BaseResponse)?.message?.ifEmpty { null } ?: getString(R.string.issue_reported))
                    finish()
                }
                is Result.Failure -> showMessage(result.message)
            }
        }
    }

    /** Both fields are required; the first empty one gets the error and nothing is sent. */
    private fun send() {
        // Trimmed, so a field holding only spaces counts as empty.
        val title = binding.titleEdt.text?.toString()?.trim().orEmpty()
        val description = binding.descEdt.text?.toString()?.trim().orEmpty()
        when {
            // Only the first empty field gets an error: with both empty, only the title is marked.
            title.isEmpty() -> binding.titleEdt.error = getString(R.string.msg_required_field)
            description.isEmpty() -> binding.descEdt.error = getString(R.string.msg_required_field)
            else -> {
                // The spinner stays until the event arrives; the observer hides it for both
                // outcomes.
                showProgress()
                // The view model holds the issues source (the use case's kind 9); the call runs in
                // its scope so a rotation does not cancel it.
                val source = viewModel.repository.b as ContentDataSource
                viewModel.viewModelScope.launch {
                    // viewModelScope runs on the main thread, so value can be set directly here.
                    viewModel.mutableEvent.value = ApiResponse(source.reportIssue(ReportIssueRequest(title, description)))
                }
            }
        }
    }
}
