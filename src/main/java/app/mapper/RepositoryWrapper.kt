package app.mapper

/**
 * A use case that only hands its data source on: the DI builds one over whichever source a view
 * model needs (the FAQ pages, the chat, the outlet API); callers read it as [repository] or
 * [dataSource].
 */
class RepositoryWrapper<out T>(@JvmField val repository: T) {
    /**
     * dataSource reads the same field as repository, so both names give the one wrapped object.
     */
    val dataSource: T get() = repository
}
