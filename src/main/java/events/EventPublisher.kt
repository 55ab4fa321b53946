package events

/** The singleton that the component's event channel publishes through. */
class EventPublisher
