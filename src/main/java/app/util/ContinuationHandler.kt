package app.util

import app.data.ContentDataSource

/**
 * Use case over the content data source that the DI builds for a screen; [kind] is the variant
 * (29: the notification setting).
 */
class ContinuationHandler(val repository: ContentDataSource, val kind: Int)
