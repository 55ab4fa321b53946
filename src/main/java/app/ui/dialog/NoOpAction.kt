/*
 * Empty callbacks used as defaults, so unset dialog listeners do nothing.
 */
package app.ui.dialog

val DEFAULT_POSITIVE_LISTENER: () -> Unit = {}
val DEFAULT_NEGATIVE_LISTENER: () -> Unit = {}
val DEFAULT_DISMISS_LISTENER: () -> Unit = {}
