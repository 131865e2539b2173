// Stand-in for io.flutter.embedding.engine.loader.FlutterLoader (Flutter embedding, not served).
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
