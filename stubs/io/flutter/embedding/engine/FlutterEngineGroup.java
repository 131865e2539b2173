// Stand-in for io.flutter.embedding.engine.FlutterEngineGroup (Flutter embedding, not served): each
// engine it runs is told its initial route, which the Dart side sees on "flutter/navigation".
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;

public class FlutterEngineGroup {
    public static class Options {
        private final Context context;
        private String initialRoute;
        private List<String> dartEntrypointArgs;

        public Options(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public String getInitialRoute() {
            return initialRoute;
        }

        public List<String> getDartEntrypointArgs() {
            return dartEntrypointArgs;
        }

        public Options setDartEntrypoint(DartExecutor.DartEntrypoint dartEntrypoint) {
            return this;
        }

        public Options setInitialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public Options setDartEntrypointArgs(List<String> dartEntrypointArgs) {
            this.dartEntrypointArgs = dartEntrypointArgs;
            return this;
        }
    }

    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Options options) {
        FlutterEngine engine = new FlutterEngine(options.getContext(), options.getDartEntrypointArgs());
        // what the Dart side's main() is started with (env, brand, region, locale, session id, ...)
        if (options.getDartEntrypointArgs() != null) System.out.println("DART <- main " + options.getDartEntrypointArgs());
        if (options.getInitialRoute() != null) {
            engine.getNavigationChannel().setInitialRoute(options.getInitialRoute());
        }
        return engine;
    }
}
