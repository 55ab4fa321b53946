package events

/** Published on the app's event bus when a push message arrives (NotificationHelper). */
object InitialEvent
