package app.repository

/**
 * The task use case over the survey content data source ([service]), as the DI builds it; the
 * manage-outlets view model is given one but makes no calls on it.
 */
class TaskRepository(val service: Any)
