// Stand-in for io.flutter.plugin.common.EventChannel (Flutter embedding, not served): the Dart side
// listens with the method "listen" and stops with "cancel"; events sent to the sink go to the Dart side.
package io.flutter.plugin.common;

public final class EventChannel {
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(final StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = (MethodCall) message;
            if ("listen".equals(call.method)) {
                // Unlike Flutter, a second listen doesn't cancel the active stream, and events
                // still go out after endOfStream or cancel.
                handler.onListen(call.arguments, new EventSink() {
                    @Override
                    public void success(Object event) {
                        messenger.send(name, new MethodCall("event", event), null);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        messenger.send(name, new MethodCall("error",
                                new MethodChannel.Error(errorCode, errorMessage, errorDetails)), null);
                    }

                    @Override
                    public void endOfStream() {
                        messenger.send(name, new MethodCall("endOfStream", null), null);
                    }
                });
                reply.reply(MethodChannel.Success.NULL);
            } else if ("cancel".equals(call.method)) {
                // Flutter replies an error when no stream is active; here onCancel runs anyway.
                handler.onCancel(call.arguments);
                reply.reply(MethodChannel.Success.NULL);
            } else {
                reply.reply(MethodChannel.NOT_IMPLEMENTED);
            }
        });
    }
}
