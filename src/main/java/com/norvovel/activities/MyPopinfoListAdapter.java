/*
 * Fills each popinfo_list_row with a message's icon, title and sent time, read from the cursor by
 * column name, and tags the row with the read column. newView inflates a row and binds it at once.
 * Each child view is null-checked, so a row layout that lacks one simply skips that field.
 */
package com.norvovel.activities;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvovel.R;

import jp.quavalor.popinfo.sdk.PopinfoUtils;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseListAdapter;

public class MyPopinfoListAdapter extends PopinfoBaseListAdapter {

    private static final String ICON = "icon";
    private static final String TITLE = "title";
    private static final String SENT_TIME = "sent";
    private static final String READ = "read";
    private static final String CONTENT = "content";
    private static final String CONTENT_TYPE = "content_type";
    private static final String SHOP = "shop";
    private static final String URL = "url";

    private LayoutInflater mInflater;

    public MyPopinfoListAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        // One inflater is created from the constructor's context and reused for every row.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ImageView iconView = (ImageView)view.findViewById(R.id.popinfo_list_icon);
        if (iconView != null) {
            PopinfoUtils.setIcon(context, iconView, cursor.getString(cursor.getColumnIndex(ICON)));
        }

        TextView titleText = (TextView)view.findViewById(R.id.popinfo_list_title);
        if (titleText != null) {
            titleText.setText(cursor.getString(cursor.getColumnIndex(TITLE)));
        }

        TextView timeText = (TextView)view.findViewById(R.id.popinfo_list_time);
        if (timeText != null) {
            // The sent column is read as a long and turned into display text by the base class's
            // getFriendlyTime.
            String sentTimeText = super.getFriendlyTime(context, cursor.getLong(cursor.getColumnIndex(SENT_TIME)));
            timeText.setText(sentTimeText);
        }

        // The read value is not shown; it is stored on the row view as a Long tag.
        view.setTag(cursor.getLong(cursor.getColumnIndex(READ)));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // attachToRoot is false because the list adds the row itself; viewGroup only supplies the
        // layout params.
        View view = mInflater.inflate(R.layout.popinfo_list_row, viewGroup, false);
        bindView(view, context, cursor);
        return view;
    }
}
