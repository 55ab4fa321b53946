package app.di

import javax.inject.Qualifier

/** The dispatcher for blocking I/O (Dispatchers.IO). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
