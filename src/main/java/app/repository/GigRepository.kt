package app.repository

/**
 * The gig use case over the survey content data source ([service]), as the DI builds it; the
 * outlet search view model is given one but makes no calls on it.
 */
class GigRepository(val service: Any)
