package app.brightness

import app.events.EventStream

/**
 * Holds the current event sink; it is null while no one is subscribed.
 */
open class BrightnessListenerHolder : EventStream.StreamHandler {
    var listener: EventStream.EventSink? = null
}
