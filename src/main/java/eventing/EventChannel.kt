package eventing

import events.EventPublisher

/** A channel over the app's one [EventPublisher]. */
class EventChannel(val publisher: EventPublisher)
