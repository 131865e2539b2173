package com.norvovel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One choice (women / men / kids) of the top page's WMK menu; the selected one is drawn through
 * its selected state.
 */
public class WmkChoiceView extends TextView {

    public WmkChoiceView(Context context) {
        super(context);
    }

    public WmkChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
