/*
 * Clips an ImageView's drawing to a rectangle with rounded corners of 8dp, covering the view's
 * full size.
 */
package com.norvovel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners (the member card image).
 */
public class RoundRectCornerImageView extends ImageView {

    /**
     * In dp; onDraw multiplies it by the screen density, so 8dp is 16px at density 2.
     */
    private static final float RADIUS_DP = 8f;
    /**
     * The path and rect are reused and reset on each draw instead of being allocated per frame.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundRectCornerImageView(Context context) {
        super(context);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // The clip has to be set before super.onDraw, so that the image the ImageView draws is cut
        // by it.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
