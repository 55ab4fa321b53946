package app.nearby

import model.IdentifiedItem

/** What a tap on a nearby outlet's card does with the outlet (directions or its survey). */
typealias DocumentPickedCallback = (IdentifiedItem) -> Unit
