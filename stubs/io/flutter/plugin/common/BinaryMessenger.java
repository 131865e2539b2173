// Stand-in for io.flutter.plugin.common.BinaryMessenger (Flutter embedding, not served). The stand-in
// skips the codecs: a message is the decoded value itself (a MethodCall, or an event).
package io.flutter.plugin.common;

public interface BinaryMessenger {
    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }

    /** Sends a message to the other side of the channel; the reply, if any, comes to callback. */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets (or clears with null) the handler of this side for messages coming on the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
