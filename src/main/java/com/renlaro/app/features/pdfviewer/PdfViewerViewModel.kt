package com.renlaro.app.features.pdfviewer

import app.account.ActivationRepository
import app.viewmodel.coroutines.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import preferences.AppPreferences

/**
 * The PDF viewer's view model. The screen only observes its loader (to show or dismiss the
 * progress dialog); the dispatcher, preferences and account use case are what the DI gives it.
 */
class PdfViewerViewModel(
    val dispatcher: CoroutineDispatcher,
    val appPreferences: AppPreferences,
    val repository: ActivationRepository,
) : BaseViewModel()
