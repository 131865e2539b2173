/*
 * CursorAdapter base for message list rows. bindView is empty and newView returns null, so a
 * subclass must supply both. The constants name the cursor columns. The helpers format a friendly
 * sent time and colour a row by its read state, using colours looked up by resource name.
 */
package jp.quavalor.popinfo.sdk.baseui;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.common.ConfigReader;

public class PopinfoBaseListAdapter extends CursorAdapter {

    protected static final String TITLE = "title";
    protected static final String CONTENT = "content";
    protected static final String CONTENT_TYPE = "content_type";
    protected static final String URL = "url";
    protected static final String SENT_TIME = "sent";
    protected static final String READ = "read";
    protected static final String ICON = "icon";
    protected static final String SHOP = "shop";

    public PopinfoBaseListAdapter(Context context, Cursor c)
    {
        // Passing false as autoRequery means the adapter does not requery the cursor when its
        // content changes.
        super(context, c, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
    }

    protected final String getFriendlyTime(Context context, long timestamp)
    {
        return ConfigReader.getFriendlyTime(context, timestamp);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        return null;
    }

    /**
     * A read value of 0 selects the unread row and title colours, and any other value selects the
     * read ones. A Resources.NotFoundException from any step is logged. Any colour already applied
     * before the failure stays in place.
     */
    protected final void setPopinfoListStyle(Context context, View view, TextView titleView, Long read)
    {
        try
        {
            int backgroundColorId, textColorId;

            if(read == 0L) {
                backgroundColorId = ConfigReader.getResourceId(context, "popinfo_list_row_unread", "color");
                textColorId = ConfigReader.getResourceId(context, "popinfo_list_text_unread_title", "color");
            }
            else {
                backgroundColorId = ConfigReader.getResourceId(context, "popinfo_list_row_read", "color");
                textColorId = ConfigReader.getResourceId(context, "popinfo_list_text_read_title", "color");
            }
            view.setBackgroundColor(ContextCompat.getColor(context, backgroundColorId));
            titleView.setTextColor(ContextCompat.getColor(context, textColorId));
        }
        catch(Resources.NotFoundException e)
        {
            PLog.e(e);
        }
    }
}
