package app.base

import androidx.lifecycle.ViewModel

/**
 * The base of the view models that Hilt builds with their own saved state and streams; it adds
 * nothing to ViewModel that they use.
 */
open class BaseSavedStateViewModel : ViewModel()
