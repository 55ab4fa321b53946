package app.support

/**
 * A use case merged from several with the same shape: it holds a data source, and [kind] records
 * which use case the DI built (10 over the outlet API, 12 over the payment data store).
 */
class RepositoryAdapter<out T>(val dataSource: T, val kind: Int)
