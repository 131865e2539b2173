/*
 * EditText that shrinks its own text size one pixel at a time on each layout until a sample text
 * fits the view's width and height after padding and compound drawables. The sample is modelText,
 * taken from an XML attribute or, if that is absent, from the current text on the first resize.
 * For multi-line samples the longest line sets the width, and the line count scales the height
 * estimate. A minimum size, 5 unless XML sets one, stops the shrinking.
 */
package com.norvovel.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.norvovel.R;

public class AutoResizeEditText extends android.support.v7.widget.AppCompatEditText {
    private static final String TAG = AutoResizeEditText.class.getSimpleName();

    /**
     * Pixels, since the XML value is read with getDimension, which converts the dimension to
     * pixels.
     */
    float MIN_TEXT_SIZE = 5;
    String modelText;
    /**
     * Line count of the sample as split by setModelText; it stays 1 when the sample comes from the
     * view's own text.
     */
    int numberLine = 1;

    public AutoResizeEditText(Context context) {
        super(context);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        processAttributeSet(context, attrs, 0);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        processAttributeSet(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the superclass layout so getWidth and getHeight reflect the new bounds.
        resize();
    }

    private void resize() {
        final int height = getHeight();
        final int width = getWidth();
        final int paddingHorizontal = getPaddingStart() + getPaddingEnd();
        final int paddingVertical = getPaddingTop() + getPaddingBottom();
        // Indices 0 and 2 are the left and right drawables, added to the width; 1 and 3 are top
        // and bottom, added to the height, each with the drawable padding.
        final Drawable[] drawables = getCompoundDrawables();
        final int drawablePadding = getCompoundDrawablePadding();
        int drawablesWidth = 0;
        int drawablesHeight = 0;
        if (drawables[0] != null) {
            drawablesWidth += drawables[0].getIntrinsicWidth() + drawablePadding;
        }
        if (drawables[1] != null) {
            drawablesHeight += drawables[1].getIntrinsicHeight() + drawablePadding;
        }

        if (drawables[2] != null) {
            drawablesWidth += drawables[2].getIntrinsicWidth() + drawablePadding;
        }
        if (drawables[3] != null) {
            drawablesHeight += drawables[3].getIntrinsicHeight() + drawablePadding;
        }

        // Starts from the current size, so sizes only ever go down: a view shrunk once does not
        // grow back when it later gets larger.
        float originalTextSize = getTextSize();
        Paint paint = new Paint();
        paint.setTextSize(originalTextSize);

        // The text is captured only once when no sample was set, so later edits do not change what
        // is measured.
        if (modelText == null) {
            modelText = getText().toString();
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Both the first estimate and the height inside the loop multiply the descent by
        // numberLine.
        float textHeight = Math.abs(fm.top) + Math.abs(fm.descent) * numberLine;
        float textWidth = paint.measureText(modelText);

        // Example: a 300px wide view with 20px horizontal padding and text measuring 310px loops,
        // since 300 < 330, dropping the size by 1 each pass until the sum fits or MIN_TEXT_SIZE is
        // reached.
        while ((width < textWidth + paddingHorizontal + drawablesWidth) | (height < textHeight + paddingVertical + drawablesHeight)) {
            //While text width is bigger than view width
            if (MIN_TEXT_SIZE < originalTextSize) {
                //while minimum text size is bigger than current text size
                originalTextSize -= 1;
                paint.setTextSize(originalTextSize);
                //set the size and remeasure
                fm = paint.getFontMetrics();
                textHeight = Math.abs(fm.top) + Math.abs(fm.descent) * numberLine; // fix font size has number of Lines bigger than 1
                textWidth = paint.measureText(modelText);
            } else {
                originalTextSize = MIN_TEXT_SIZE;
                break;
            }
        }

        // The size set is the fitting one, so a 5px minimum gives 5px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
    }

    //Set the original text, in case you setText("")
    protected void setModelText(String modelText) {
        // Null leaves the sample and line count unchanged. For lines ab, cdef and gh, numberLine
        // becomes 3 and cdef is measured; on equal lengths the >= test keeps the earlier line.
        if (modelText != null) {
            final String[] arrayText = modelText.split("\n");
            numberLine = arrayText.length;
            if (1 < arrayText.length) {
                // get maximum text size
                String maxText = null;
                for (int i = 0; i < arrayText.length; i++) {
                    maxText = (maxText == null) ? arrayText[i] : (maxText.length() >= arrayText[i].length() ? maxText : arrayText[i]);
                }
                this.modelText = maxText;
            } else {
                this.modelText = modelText;
            }
        }
    }

    protected void processAttributeSet(Context context, AttributeSet attrs, int defStyleAttr) {
        // Called from the constructors, so a sample set here is already present when resize looks
        // for modelText.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoResizeEditText, defStyleAttr, 0);
        // index 1: initializer text, index 0: minimum text size
        if (typedArray.hasValue(1)) {
            setModelText(typedArray.getString(1));
        }
        if (typedArray.hasValue(0)) {
            MIN_TEXT_SIZE = typedArray.getDimension(0, 0);
        }
        typedArray.recycle();
    }

}
