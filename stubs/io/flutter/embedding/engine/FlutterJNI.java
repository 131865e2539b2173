// Stand-in for io.flutter.embedding.engine.FlutterJNI (Flutter embedding, not served): no native
// library; the code-point checks answer from java.lang.Character.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean isCodePointEmoji(int codePoint) {
        return Character.getType(codePoint) == Character.OTHER_SYMBOL;
    }

    public boolean isCodePointVariantSelector(int codePoint) {
        return (codePoint >= 0xFE00 && codePoint <= 0xFE0F) || (codePoint >= 0xE0100 && codePoint <= 0xE01EF);
    }
}
