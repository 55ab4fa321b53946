package events

/** Published on the app's event bus once a PayPal account was connected and the profile refreshed. */
object PayPalAccountEvent
