/*
 * ListView adapter for message rows. Each row is freshly inflated, and only items with an article
 * are filled in. An article row carries its link and id as view tags. Its click handler records
 * the id as read, forwards the link and redraws the list. The notice label is colored from the
 * article's color strings, with fallback defaults. The thumbnail is loaded through a Volley-backed
 * ImageLoaderPlus that uses the shared LRU cache. The row also shows a relative timestamp and a
 * new mark for unread articles released less than 72 hours ago. setDataList must be called before
 * the list asks for its count.
 */
package com.norvovel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.norvovel.R;
import com.norvovel.caches.ImageLruCache;
import com.norvovel.caches.Memory;
import com.norvovel.models.MessageItem;
import com.norvovel.utilities.DateUtils;
import com.norvovel.utilities.ImageLoaderPlus;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;

import java.util.Calendar;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageAdapter extends BaseAdapter {

    /**
     * Receives the link URL and a tag. Article rows always pass "disable_browser".
     */
    public interface ItemClickListener extends EventListener {
        void onClick(String url, String tag);
    }

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<MessageItem> dataList;
    private ImageLoaderPlus mImageLoader;
    private ItemClickListener mListener;
    /**
     * Created once from the application context and shared by every instance, so the queue does
     * not hold an activity.
     */
    private static RequestQueue sQueue;

    public MessageAdapter(Context context, ItemClickListener itemClickListener) {
        mContext = context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        mImageLoader = new ImageLoaderPlus(sQueue, ImageLruCache.getInstance());
        mListener = itemClickListener;
    }

    /**
     * Does not notify the list; the caller must refresh it after replacing the data.
     */
    public void setDataList(List<MessageItem> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids carry no meaning here.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        MessageItem item = (MessageItem) getItem(i);

        // The recycled convertView is ignored, and a new row is inflated on every call.
        convertView = layoutInflater.inflate(R.layout.fragment_message_row, viewGroup, false);

        // Hides the article block when there is no article, and setArticle runs only when
        // item.article is present.
        convertView.findViewById(R.id.relative_list).setVisibility(
                item.article == null ? View.GONE : View.VISIBLE);
        if (item.article != null) {
            setArticle(convertView, item, i);
        }

        return convertView;
    }

    private void setArticle(View convertView, MessageItem item, int position) {

        // Only the first row gets the extra top padding; its other paddings are set to 0.
        if (position == 0) {
            int paddingTop = mContext.getResources().getDimensionPixelSize(R.dimen.padding_first_message_row_top);
            convertView.setPadding(0, paddingTop, 0, 0);
        }

        // 広告内容を割り当てる
        convertView.setTag(R.id.linkUrl, item.article.link_url);
        // The click handler reads the link and id back from these tags instead of capturing the
        // item.
        convertView.setTag(R.id.bannerId, item.article.id);

        //クリックして既読にするようにする
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d((String)v.getTag(R.id.bannerId));
                Memory.setReadMessageId(mContext, (String)v.getTag(R.id.bannerId));
                mListener.onClick((String) v.getTag(R.id.linkUrl), "disable_browser");
                // Redraws the list so this row's new mark disappears now that its id is stored as
                // read.
                notifyDataSetChanged();
            }
        });

        setNoticeColor(convertView, item);

        TextView subject = convertView.findViewById(R.id.subject);
        subject.setText(item.article.subject);

        ImageView thumbnail = convertView.findViewById(R.id.image);
        setImage(thumbnail, item.article.image_url);

        getElapsedTimeString(convertView, item);
        // 未読or72時間処理
        boolean readArticle = !(Memory.isExistedReadMessageId(mContext,item.article.id));
        // The new mark is shown only when the id is unread and the hour difference is under 72.
        // For example, 50 shows the mark and 72 or more hides it.
        long diffAdvert = DateUtils.diffHours(DateUtils.calFromDateString(item.article.release).getTimeInMillis(),
                Calendar.getInstance().getTimeInMillis());
        boolean judge72 = (72 > diffAdvert);
        int visibility = (readArticle && judge72)? View.VISIBLE : View.GONE;
        convertView.findViewById(R.id.mark_new).setVisibility(visibility);
    }

    /**
     * Each of the three colors is parsed with Color.parseColor. A null or empty value, or one that
     * throws IllegalArgumentException, falls back to a resource default. The colors are applied
     * even when the title is hidden.
     */
    private void setNoticeColor(View convertView, MessageItem item) {
        TextView title = convertView.findViewById(R.id.title);
        if ((item.article.notice_text != null) && (!item.article.notice_text.isEmpty())) {
            title.setVisibility(View.VISIBLE);
            title.setText(item.article.notice_text);
        }else{
            title.setVisibility(View.GONE);
        }

        // The title background must be a GradientDrawable for this cast. Its fill and stroke are
        // changed in place.
        GradientDrawable drawable = (GradientDrawable)title.getBackground();
        if ((item.article.notice_bg_color != null) && (!item.article.notice_bg_color.isEmpty())) {
            try {
                drawable.setColor(Color.parseColor(item.article.notice_bg_color));
            } catch (IllegalArgumentException e){ //色コードが不適切
                Logger.e("IllegalArgumentException Notice bg color:" + item.article.notice_bg_color);
                drawable.setColor(ContextCompat.getColor(mContext, R.color.default_notice_bg_color));
            }
        }else{
            drawable.setColor(ContextCompat.getColor(mContext, R.color.default_notice_bg_color));
        }

        if ((item.article.notice_fr_color != null) && (!item.article.notice_fr_color.isEmpty())) {
            try {
                // Stroke width is 4 pixels.
                drawable.setStroke(4,Color.parseColor(item.article.notice_fr_color));
            } catch (IllegalArgumentException e){//色コードが不適切
                Logger.e("IllegalArgumentException Notice fr color:" + item.article.notice_fr_color);
                drawable.setStroke(4,ContextCompat.getColor(mContext, R.color.default_notice_fr_color));
            }
        }else{
            drawable.setStroke(4,ContextCompat.getColor(mContext, R.color.default_notice_fr_color));
        }

        if ((item.article.notice_char_color != null) && (!item.article.notice_char_color.isEmpty())) {
            try {
                title.setTextColor(Color.parseColor(item.article.notice_char_color));
            } catch (IllegalArgumentException e) { //色コードが不適切
                Logger.e("IllegalArgumentException Notice char color:" + item.article.notice_char_color);
                title.setTextColor(ContextCompat.getColor(mContext, R.color.default_notice_char_color));
            }
        } else {
            title.setTextColor(ContextCompat.getColor(mContext, R.color.default_notice_char_color));
        }
    }

    /**
     * Sets the timestamp text rather than returning it. The elapsed time is truncated to whole
     * units. Under 1 minute shows one_minute_ago; under 1 hour shows minute_ago with the minutes;
     * under 1 day shows hour_ago with the hours; otherwise the release date is shown. For example,
     * 90 minutes gives minutes 90, hours 1 and days 0, so hour_ago with 1.
     */
    private void getElapsedTimeString(View convertView, MessageItem item) {
        TextView timestamp = convertView.findViewById(R.id.timestamp);
        Calendar releaseCal = DateUtils.calFromDateString(item.article.release);
        long currentTime = System.currentTimeMillis();
        long releaseTime = releaseCal.getTimeInMillis();
        long elapsedTime = currentTime - releaseTime;

        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime);
        if (minutes == 0) {
            timestamp.setText(mContext.getResources().getString(R.string.one_minute_ago));
            return;
        }
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedTime);
        if (hours == 0) {
            timestamp.setText(mContext.getResources().getString(R.string.minute_ago, minutes));
            return;
        }
        long days = TimeUnit.MILLISECONDS.toDays(elapsedTime);
        if (days == 0) {
            timestamp.setText(mContext.getResources().getString(R.string.hour_ago, hours));
            return;
        }

        String releaseDate = "";
        // Needs more than 10 characters. A value shaped like yyyy/MM/dd HH:mm becomes yyyy.MM.dd.
        // Shorter strings leave the text empty.
        if (item.article.release != null && 10 < item.article.release.length()) {
            releaseDate = item.article.release.substring(0, 10).replace("/", ".");
        }

        timestamp.setText(releaseDate);
    }

    private void setImage(ImageView mPicture, String url) {

        // The view's tag holds the container from the previous load on this view. If present, its
        // request is cancelled, its cached bitmap is cleared and the image is blanked before the
        // new load.
        ImageLoader.ImageContainer imageContainer = (ImageLoader.ImageContainer) mPicture.getTag();

        if (imageContainer != null) {
            imageContainer.cancelRequest();
            Logger.d("imageLoaderCancelled!");
            ImageLruCache.getInstance().clearBitmap(imageContainer.getRequestUrl());
            mPicture.setImageBitmap(null);
        }

        int width = ImageUtilities.getWidthPixels(mContext);
        int height = -1;    // standard

        ImageLoader.ImageListener listener = ImageLoaderPlus.getImageListenerWithNoImage(mContext, mPicture, width, height);

        imageContainer = mImageLoader.get(url, listener);

        // Stored so the next setImage on this view can cancel this request.
        mPicture.setTag(imageContainer);
    }

}
