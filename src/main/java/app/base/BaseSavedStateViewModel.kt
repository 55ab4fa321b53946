package app.base

import androidx.lifecycle.ViewModel

/**
 * The base of the view models built with a SavedStateHandle; each keeps its own loading and error
 * streams, under the types its screens read.
 */
open class BaseSavedStateViewModel : ViewModel()
