package app.base

import app.viewmodel.coroutines.BaseViewModel

/**
 * The base of the view models built with a SavedStateHandle: they share BaseViewModel's loader
 * and status, and keep their screen's extras in the handle themselves.
 */
open class BaseSavedStateViewModel : BaseViewModel()
