package app.di

import javax.inject.Qualifier

/** The main-thread dispatcher (Dispatchers.Main), for work that touches views. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
