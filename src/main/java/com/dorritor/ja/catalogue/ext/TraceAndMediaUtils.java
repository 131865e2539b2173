/*
 * Static helpers that each forward one call to an Android platform API: async trace sections, an
 * audio capture policy, and an ImageReader for RGBA images that the GPU both renders and samples.
 */
package com.dorritor.ja.catalogue.ext;

import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.hardware.HardwareBuffer;
import android.media.AudioAttributes;
import android.media.ImageReader;
import android.os.Trace;

public final class TraceAndMediaUtils {
    /**
     * Each section opened here must be closed by endAsyncTrace with the same name and cookie; the
     * cookie tells overlapping sections of the same name apart.
     */
    public static void beginAsyncTrace(int cookie, String sectionName) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncTrace(int cookie, String sectionName) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static void setAudioCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static ImageReader newImageReader(int width, int height) {
        // At most 3 images held at once.
        return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3,
                HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
    }

    public static void readInsetTop(Insets insets) {
        int top = insets.top;
    }
}
