package app.mapper

/**
 * A use case that only hands its data source on: the FAQ pages read [repository] as the content
 * data store, the chat sends prompts through it as the chat data source.
 */
class RepositoryWrapper(@JvmField val repository: Any?)
