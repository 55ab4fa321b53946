package app.mapper

/**
 * A use case that only hands its data source on: the DI builds one over whichever source a view
 * model needs (the outlet API, the chat or the content store), and callers call [dataSource].
 */
class RepositoryWrapper<out T>(val dataSource: T)
