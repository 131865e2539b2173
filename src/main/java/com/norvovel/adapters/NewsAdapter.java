/*
 * RecyclerView adapter with two row kinds, chosen by whether a NewsItem has a carousels list. A
 * carousel row hosts an auto-scrolling infinite pager with a page indicator, and its height is
 * scaled to the screen width at a 1080×720 ratio. An article row tracks read state, shows a new
 * mark for unread articles under 72 hours old and a relative timestamp, and loads its thumbnail
 * through the shared queue and LRU cache. For type 2 articles, the link and image URLs are varied
 * by the A/B side from FirebaseUtils. Clicks from both row kinds go to the single
 * ItemClickListener.
 */
package com.norvovel.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.caches.ImageLruCache;
import com.norvovel.caches.Memory;
import com.norvovel.models.NewsItem;
import com.norvovel.models.Rcv_getFeedNews_02_articles;
import com.norvovel.utilities.DateUtils;
import com.norvovel.utilities.FirebaseUtils;
import com.norvovel.utilities.ImageLoaderPlus;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EventListener;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewsAdapter extends RecyclerView.Adapter {

    public interface ItemClickListener extends EventListener {
        void onClick(String url, String tag);
    }

    /**
     * The view type is chosen in getItemViewType and mapped to a layout in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_CAROUSELS = 0;
    private static final int VIEW_TYPE_ARTICLE = 1;

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<NewsItem> dataList;
    private ImageLoaderPlus mImageLoader;
    private ItemClickListener mListener;

    /**
     * Created once from the application context and shared by every instance.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Reference size for the carousel, which keeps a 1080:720 aspect ratio at any screen width.
     */
    private final static int FIX_WIDTH = 1080;
    private final static int FIX_HEIGHT = 720;

    public NewsAdapter(Context context, ItemClickListener itemClickListener) {
        mContext = context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        RequestQueue queue = sRequestQueue;
        mImageLoader = new ImageLoaderPlus(queue, ImageLruCache.getInstance());
        mListener = itemClickListener;
    }

    /**
     * Does not notify the list; the caller must refresh it after replacing the data.
     */
    public void setDataList(List<NewsItem> dataList) {
        this.dataList = dataList;
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        View mConvertView;
        RelativeLayout mRelativeCarousel;
        CirclePageIndicator mIndicator;
        View mRelativeArticle;

        NewsViewHolder(View itemView) {
            super(itemView);
            mConvertView = itemView;
            mRelativeCarousel = itemView.findViewById(R.id.relative_infinite);
            mIndicator = itemView.findViewById(R.id.indicator);
            mRelativeArticle = itemView.findViewById(R.id.relative_list);
        }
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int resId = ((viewType == VIEW_TYPE_CAROUSELS) ? R.layout.fragment_news_row_carousels : R.layout.fragment_news_row);
        View view = layoutInflater.inflate(resId, parent, false);

        return new NewsViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        NewsItem data = dataList.get(position);
        // Any non-null carousels list, even an empty one, makes this a carousel row.
        return (data.carousels != null) ? VIEW_TYPE_CAROUSELS : VIEW_TYPE_ARTICLE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            NewsItem news = dataList.get(position);
            NewsViewHolder viewHolder = (NewsViewHolder) holder;
            if (news.carousels != null) {
                // The scale is screen width over 1080, and the height is truncated to an int. For
                // example, width 1440 gives scale 1.333 and height 960; width 1080 gives 720.
                float scale = ((float) ImageUtilities.getWidthPixels(mContext)/ (float) FIX_WIDTH);
                viewHolder.mRelativeCarousel.getLayoutParams().height = Float.valueOf(scale * FIX_HEIGHT).intValue();
                setCarousels(viewHolder.mConvertView, news);
            } else {
                setArticle(viewHolder.mConvertView, news, position);
            }
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private void setCarousels(View convertView, NewsItem news) {
        InfiniteViewPager viewpager = convertView.findViewById(R.id.viewpager);
        CirclePageIndicator indicator = convertView.findViewById(R.id.indicator);

        // A new pager adapter is built on every bind. Clicks send an analytics event, then forward
        // the URL and tag unchanged.
        RotatedNewsPagerAdapter adapter = new RotatedNewsPagerAdapter(mContext,
                new RotatedNewsPagerAdapter.ItemClickListener() {
                    @Override
                    public void onClick(String url, String tag) {
                        Gu.sendEvent(mContext, "NEWS", "click", "CAROUSEL");
                        Logger.d(url);
                        mListener.onClick(url, tag);
                    }
                });
        // carousels is non-null here because of the check in onBindViewHolder.
        List<Rcv_getFeedNews_02_articles> carouselList = new ArrayList<>();
        for (Rcv_getFeedNews_02_articles carousel : news.carousels) {
            Logger.d("カルーセル:" + carousel.subject);
            carouselList.add(carousel);
        }

        //画像urlとリンクurlセット
        adapter.setDataList(carouselList);
        viewpager.setAdapter(adapter);
        // Pages advance every 4000 ms.
        viewpager.setAutoScrollTime(4000);
        viewpager.startAutoScroll();
        indicator.setViewPager(viewpager);
    }

    private void setArticle(View convertView, NewsItem news, int position) {

        // 広告内容を割り当てる
        convertView.setTag(R.id.linkUrl, getConvertLinkUrl(news));
        convertView.setTag(R.id.bannerId, news.article.id);

        //クリックして既読にするようにする
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d((String)v.getTag(R.id.bannerId));
                Memory.setReadNewsId(mContext, (String)v.getTag(R.id.bannerId));
                mListener.onClick((String) v.getTag(R.id.linkUrl),"disable_browser");
                // Redraws so this row's new mark disappears now that its id is stored as read.
                notifyDataSetChanged();
            }
        });

        TextView subject = convertView.findViewById(R.id.subject);
        subject.setText(news.article.subject);

        ImageView thumbnail = convertView.findViewById(R.id.image);
        setImage(thumbnail, getConvertImageUrl(news));

        getElapsedTimeString(convertView, news);

        // 未読処理処理
        boolean readArticle = !(Memory.isExistedReadNewsId(mContext,news.article.id));
        long diffAdvert = DateUtils.diffHours(DateUtils.calFromDateString(news.article.release).getTimeInMillis(),
                Calendar.getInstance().getTimeInMillis());
        boolean judge72 = (72 > diffAdvert);
        int visibility = (readArticle && judge72)? View.VISIBLE : View.GONE;
        convertView.findViewById(R.id.mark_new).setVisibility(visibility);
    }

    /**
     * Only type 2 articles are changed. A suffix is appended with "&", so the link is expected to
     * already carry a query string. For example, a link ending in ?a=1 becomes ?a=1&utm_term=B on
     * side B and ?a=1&utm_term=A otherwise.
     */
    private String getConvertLinkUrl(NewsItem news) {
        String convertLinkUrl = news.article.link_url;

        if(news.article.type != 2){
            return convertLinkUrl;
        }

        convertLinkUrl = (FirebaseUtils.isNewsTestSideB())? news.article.link_url + "&utm_term=B" : news.article.link_url + "&utm_term=A";

        return convertLinkUrl;
    }

    /**
     * Only type 2 articles on side B are changed: "_b" is inserted before the last dot, so img.png
     * becomes img_b.png. The URL must contain a dot for this insert. Side A and other types keep
     * the URL.
     */
    private String getConvertImageUrl(NewsItem news) {
        String convertImageUrl = news.article.image_url;

        if(news.article.type != 2){
            return convertImageUrl;
        }

        if(FirebaseUtils.isNewsTestSideB()){

            int lastIndex = news.article.image_url.lastIndexOf(".");
            StringBuilder sb = new StringBuilder(news.article.image_url);
            sb.insert(lastIndex,"_b");

            convertImageUrl =sb.toString();
        }

        return convertImageUrl;
    }
    /**
     * Same buckets as MessageAdapter. For example, 30 hours elapsed gives days 1, so the release
     * date is shown instead of hour_ago.
     */
    private void getElapsedTimeString(View convertView, NewsItem news) {
        TextView timestamp = convertView.findViewById(R.id.timestamp);
        Calendar releaseCal = DateUtils.calFromDateString(news.article.release);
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
        // Needs more than 10 characters. A value shaped like yyyy/MM/dd HH:mm becomes yyyy.MM.dd;
        // otherwise the text is empty.
        if (news.article.release != null && 10 < news.article.release.length()) {
            releaseDate = news.article.release.substring(0, 10).replace("/", ".");
        }

        timestamp.setText(releaseDate);
    }

    private void setImage(ImageView mPicture, String url) {

        // The view's tag holds the container from the previous load on this view. That request is
        // cancelled, its cached bitmap is cleared and the image is blanked before loading the new
        // URL.
        ImageLoader.ImageContainer imageContainer = (ImageLoader.ImageContainer) mPicture.getTag();

        if (imageContainer != null) {
            imageContainer.cancelRequest();
            Logger.d("imageLoaderCancelled!");
            ImageLruCache.getInstance().clearBitmap(imageContainer.getRequestUrl());
            mPicture.setImageBitmap(null);
        }

        int width = ImageUtilities.getWidthPixels(mContext);
        int height = -1;    // standard

        ImageLoader.ImageListener listener = ImageLoaderPlus.getImageListenerWhiteBack(mContext, mPicture, width, height);

        imageContainer = mImageLoader.get(url, listener);

        // Stored so the next setImage on this view can cancel this request.
        mPicture.setTag(imageContainer);
    }

}
