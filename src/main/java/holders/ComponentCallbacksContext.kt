package holders

import android.content.Context

/** Holds the application context for the settings helper the singleton component builds. */
class ComponentCallbacksContext(val context: Context)
