// Stand-in for the popinfo push SDK's default message-list adapter (vendor SDK, not served): one row per stored
// message (the SDK's row layout: title and sent time), styled read/unread by the base adapter.
package jp.quavalor.popinfo.sdk;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseListAdapter;

public class PopinfoListAdapter extends PopinfoBaseListAdapter {
    public PopinfoListAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.popinfo_list_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView title = view.findViewById(com.norvovel.R.id.popinfo_list_title);
        title.setText(cursor.getString(cursor.getColumnIndex(TITLE)));
        TextView time = view.findViewById(com.norvovel.R.id.popinfo_list_time);
        time.setText(getFriendlyTime(context, cursor.getLong(cursor.getColumnIndex(SENT_TIME))));
        setPopinfoListStyle(context, view, title, cursor.getLong(cursor.getColumnIndex(READ)));
    }
}
