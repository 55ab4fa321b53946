package app.events

/** What the gigs list hears from the app-wide event bus (AppEventBus). */
interface GigEvent

/** The user's gigs changed (a push assigned one): the active list loads again. */
object GigRefreshEvent : GigEvent
