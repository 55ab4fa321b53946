package app.localization

/** A value a screen acts on once it arrives, e.g. the gig whose checklist must open. */
class Resource<out T>(data: T) : ApiResponse<T>(data)
