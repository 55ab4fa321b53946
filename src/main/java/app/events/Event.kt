package app.events

/** A one-shot LiveData value: what the view model posted, for observers that only react to it. */
class Event<out T>(val content: T)
