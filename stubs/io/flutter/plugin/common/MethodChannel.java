// Stand-in for io.flutter.plugin.common.MethodChannel (Flutter embedding, not served): delivers
// method calls through its BinaryMessenger to the handler set on the other side (DartSide plays Dart).
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** What a Result reply becomes on the wire: a success value, an error, or no answer at all. */
    public static final class Error {
        public final String code;
        public final String message;
        public final Object details;

        public Error(String code, String message, Object details) {
            this.code = code;
            this.message = message;
            this.details = details;
        }

        @Override
        public String toString() {
            return "error(" + code + ", " + message + (details == null ? "" : ", " + details) + ")";
        }
    }

    public static final Object NOT_IMPLEMENTED = new Object() {
        @Override
        public String toString() {
            return "notImplemented";
        }
    };

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
            if (reply == null || reply == NOT_IMPLEMENTED) {
                callback.notImplemented();
            } else if (reply instanceof Error) {
                Error e = (Error) reply;
                callback.error(e.code, e.message, e.details);
            } else {
                callback.success(reply == Success.NULL ? null : reply);
            }
        });
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = (MethodCall) message;
            // As the embedding does: a handler's exception answers the call with an "error" reply.
            try {
                handler.onMethodCall(call, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(result == null ? Success.NULL : result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(new Error(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(NOT_IMPLEMENTED);
                    }
                });
            } catch (RuntimeException e) {
                android.util.Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                reply.reply(new Error("error", e.getMessage(), android.util.Log.getStackTraceString(e)));
            }
        });
    }

    /** A success whose value is null (a null reply alone means "no handler"). */
    public enum Success {
        NULL;

        @Override
        public String toString() {
            return "null";
        }
    }
}
