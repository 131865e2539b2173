package com.dorritor.ja.catalogue.ext;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.ImageReader;
import android.os.Trace;

public final class TraceAndMediaUtils {
    /**
     * The same name and cookie must be passed to endAsyncTrace to close this section.
     */
    public static void beginAsyncTrace(int cookie, String str) {
        Trace.beginAsyncSection(str, cookie);
    }

    public static void endAsyncTrace(int cookie, String str) {
        Trace.endAsyncSection(str, cookie);
    }

    public static void setAudioCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static ImageReader newImageReader(int width, int height) {
        // Format 1, at most 3 images held at once, usage flags 768.
        return ImageReader.newInstance(width, height, 1, 3, 768L);
    }

    public static void readInsetTop(Insets insets) {
        // Reads the top inset but uses nothing, so the call has no effect.
        int top = insets.top;
    }
}
