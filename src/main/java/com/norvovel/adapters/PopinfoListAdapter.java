package com.norvovel.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.norvovel.GUDefine;
import com.norvovel.R;
import com.norvovel.caches.ImageLruCache;
import com.norvovel.caches.Memory;
import com.norvovel.utilities.ImageLoaderPlus;
import com.norvovel.utilities.ImageUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseListAdapter;

/**
 * Cursor adapter for popinfo messages; it marks unread messages as new only while they are recent.
 */
public class PopinfoListAdapter extends PopinfoBaseListAdapter {

    private static final String TITLE       = "title";
    private static final String CONTENT     = "content";
    private static final String CONTENT_TYPE= "content_type";
    private static final String URL         = "url";
    private static final String ICON        = "icon";
    private static final String SHOP        = "shop";
    private static final String READ        = "read";
    private static final String SENT_TIME   = "sent";

    private Context mContext;

    private LayoutInflater mInflater;
    private ImageLoaderPlus mImageLoader;

    Bitmap drawableBmp;
    private static RequestQueue sRequestQueue;

    public PopinfoListAdapter(Context context, Cursor c) {
        super(context, c);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        RequestQueue mRequestQueue = sRequestQueue;
        mImageLoader = new ImageLoaderPlus(mRequestQueue, ImageLruCache.getInstance());
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        ImageView imageView = (ImageView) view.findViewById(R.id.popinfo_list_icon);
        if(imageView!=null) {
            // The row icon is loaded from the message's url column.
            setImage(view, R.id.popinfo_list_icon, cursor.getString(cursor.getColumnIndex(URL)));
        }

        TextView textView = (TextView) view.findViewById(R.id.popinfo_list_title);
        if(textView!=null) {
            textView.setText(cursor.getString(cursor.getColumnIndex(TITLE)));
        }

        TextView timeView = (TextView) view.findViewById(R.id.popinfo_list_time);
        long time = cursor.getLong(cursor.getColumnIndex(SENT_TIME));
        if(timeView!=null) {
            // The sent column is used as milliseconds since the epoch.
            SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
            timeView.setText(String.valueOf(df.format(new Date(time))));
        }

        Long readFlag = cursor.getLong(cursor.getColumnIndex(READ));
        ImageView newIconView = (ImageView) view.findViewById(R.id.popinfo_list_icon_new);

        // A read value of 0 means unread.
        if(readFlag==0) {

            long unread = System.currentTimeMillis() - cursor.getLong(cursor.getColumnIndex(SENT_TIME));

            // Unread messages older than POPINFO_UNREAD_LIMIT get no new icon drawable.
            if(unread < GUDefine.POPINFO_UNREAD_LIMIT) {
                int widthSource = (int) (ImageUtilities.getWidthPixels(mContext) * Memory.getRatioImageNew());
                Drawable drawable = ImageUtilities.resizeDrawableFromWidth(R.mipmap.new_tab_2x, mContext, widthSource);
                newIconView.setImageDrawable(drawable);


            } else {
                newIconView.setVisibility(View.INVISIBLE);
            }

        }

        // This sets visibility from the read flag alone, overriding the INVISIBLE set above for
        // old unread messages.
        newIconView.setVisibility((readFlag == 0) ? View.VISIBLE : View.INVISIBLE);
        // The read flag stays in the row tag so a click handler can read it without the cursor.
        view.setTag(readFlag);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = mInflater.inflate(R.layout.popinfo_list_row_custom, parent, false);
        // The view is bound as soon as it is created, so bindView runs for a new row both here and
        // when the base class binds it.
        bindView(v, context, cursor);
        return v;
    }

    private void setImage(View view, int id, String link) {
        ImageView banner = (ImageView) view.findViewById(id);

        // The tag holds the previous image request for a reused row; cancelling it stops a stale
        // image from landing on the new row.
        ImageLoader.ImageContainer imageContainer = (ImageLoader.ImageContainer) banner.getTag();
        if (imageContainer != null)
            imageContainer.cancelRequest();

        int widthSource = (int) (ImageUtilities.getWidthPixels(mContext) * Memory.getRatioImageNewsGrid());
        ImageLoader.ImageListener listener = ImageLoaderPlus.getImageListener(mContext, banner, widthSource, -1);
        banner.setTag(mImageLoader.get(link, listener));
    }
}
