package app.di

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/** Reaches a Hilt entry point from code that Hilt does not inject, through the application. */
object EntryPointAccessor {
    /**
     * The lookup always goes through the application context, so any context can be passed and
     * none is retained.
     */
    fun <T : Any> get(context: Context, entryPoint: Class<T>): T =
        EntryPointAccessors.fromApplication(context.applicationContext, entryPoint)
}
