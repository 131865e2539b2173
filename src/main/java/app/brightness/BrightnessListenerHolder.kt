/*
 * Base Flutter stream handler that keeps the currently subscribed EventSink, or null while no
 * listener is attached.
 */
package app.brightness

import io.flutter.plugin.common.EventChannel

abstract class BrightnessListenerHolder : EventChannel.StreamHandler {
    var listener: EventChannel.EventSink? = null
}
