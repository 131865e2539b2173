// Stand-in for com.adroitandroid:chipcloud (ChipCloud), not served by Maven Central: a row of text chips;
// tapping one toggles its selected state and tells the listener its index.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChipCloud extends LinearLayout {

    private ChipListener mChipListener;

    public ChipCloud(Context context) {
        super(context);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChipListener(ChipListener chipListener) {
        mChipListener = chipListener;
    }

    public void addChip(String label) {
        final TextView chip = new TextView(getContext());
        chip.setText(label);
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfChild(v);
                v.setSelected(!v.isSelected());
                if (mChipListener == null) {
                    return;
                }
                if (v.isSelected()) {
                    mChipListener.chipSelected(index);
                } else {
                    mChipListener.chipDeselected(index);
                }
            }
        });
        addView(chip);
    }
}
