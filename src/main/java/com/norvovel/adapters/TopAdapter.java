/*
 * Builds top-screen rows from BannerItem entries. Only categories 0 and 7 get a layout, chosen by
 * the entry's news display pattern A to E, and up to three banner images are loaded into it.
 * Images go through an ImageLoaderPlus on one Volley queue shared by all instances, sized by
 * scaling their declared dimensions with the ratio computed at construction. A tap on a banner
 * sends an analytics event and passes the banner's link to the listener. setDataList must be
 * called before the list is shown, since getCount reads dataList directly.
 */
package com.norvovel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.caches.ImageLruCache;
import com.norvovel.caches.Memory;
import com.norvovel.models.BannerItem;
import com.norvovel.utilities.ImageLoaderPlus;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;

import java.util.ArrayList;
import java.util.EventListener;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class TopAdapter extends BaseAdapter {

    private final int FIX_WIDTH = 1080;
    private Context mContext = null;
    private LayoutInflater layoutInflater = null;
    private ArrayList<BannerItem> dataList = null;
    public ItemClickListener mListener;
    private ImageLoaderPlus mImageLoader;
    /**
     * The value of getWidthPixels divided by FIX_WIDTH; when it returns 720 the ratio is about
     * 0.6667, so a 540 by 300 image is requested at 360 by 200.
     */
    private float raito;
    /**
     * Static and built once from the application context, so every TopAdapter shares one request
     * queue.
     */
    private static RequestQueue sQueue;

    public TopAdapter(Context context, ItemClickListener listener) {
        super();
        Logger.d("TopAdapter");
        mContext = context;
        mListener = listener;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        RequestQueue queue = sQueue;
        mImageLoader = new ImageLoaderPlus(queue, ImageLruCache.getInstance());
        raito = ImageUtilities.getWidthPixels(mContext) / (float) FIX_WIDTH;
    }

    public void setDataList(ArrayList<BannerItem> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it need
     * notifyDataSetChanged before they show.
     */
    public ArrayList<BannerItem> getAdapter() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is returned as is for categories other than 0 and 7, or an empty view when it is null.
        View view = convertView;

        BannerItem data = (BannerItem) getItem(position);
        int categoryId = data.categoryId;

        switch (categoryId) {
            case 0: // rotated banner
                Logger.d("CAT_ROTATED_BANNER");
                // falls through to the news layout
            case 7: // news
                Logger.d("CAT_NEWS");
                // An unknown display_pattern keeps a recycled row view, or falls back to an empty
                // view when there is no usable one.
                if (data.news.display_pattern.equals("A")) {
                    view = layoutInflater.inflate(R.layout.fragment_top_row_a, parent, false);
                } else if (data.news.display_pattern.equals("B")) {
                    view = layoutInflater.inflate(R.layout.fragment_top_row_b, parent, false);
                } else if (data.news.display_pattern.equals("C")) {
                    view = layoutInflater.inflate(R.layout.fragment_top_row_c, parent, false);
                } else if (data.news.display_pattern.equals("D")) {
                    view = layoutInflater.inflate(R.layout.fragment_top_row_d, parent, false);
                } else if (data.news.display_pattern.equals("E")) {
                    view = layoutInflater.inflate(R.layout.fragment_top_row_e, parent, false);
                } else if (view == null || view.findViewById(R.id.image_banner_1) == null) {
                    view = new View(mContext);
                    break;
                }
                setViewNews(view, data);
                break;
        }

        if (view == null) {
            view = new View(mContext);
        }
        return view;
    }

    private boolean isPossibleToShowPatternE(BannerItem data) {
        Logger.d("初回インストールver:"+String.valueOf(Memory.getAppVersionFirstInstalled(mContext)));
        // Pattern E needs three conditions in order: a first-installed app version above 83, the
        // current time strictly between the news start and end dates, and id1 present in the
        // stored set of shown E banner ids. If any one fails, the method returns false.
        if (Memory.getAppVersionFirstInstalled(mContext) > 83) {
            Long start_date = DateTime.parse(data.news.start_date, ISODateTimeFormat.dateTimeParser()).getMillis();
            Long end_date = DateTime.parse(data.news.end_date, ISODateTimeFormat.dateTimeParser()).getMillis();
            if (start_date < System.currentTimeMillis() && System.currentTimeMillis() < end_date) {
                if (Memory.getShownBannerEId(mContext).contains(data.news.id1)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setViewNews(View view, BannerItem data) {
        // When pattern E is not allowed, the first banner is left unloaded, but the second and
        // third still load if their URLs are present.
        if (data.news.display_pattern.equals("E")) {
            if (isPossibleToShowPatternE(data)) {
                setImage(view, R.id.image_banner_1, data.news.image1_width, data.news.image1_height, data.news.image1, data.news.link1, data.news.id1);
            }
        } else {
            setImage(view, R.id.image_banner_1, data.news.image1_width, data.news.image1_height, data.news.image1, data.news.link1, data.news.id1);
        }

        // The second and third banners are optional; a null URL skips them.
        if (data.news.image2 != null) {
            setImage(view, R.id.image_banner_2, data.news.image2_width, data.news.image2_height, data.news.image2, data.news.link2, data.news.id2);
        }
        if (data.news.image3 != null) {
            setImage(view, R.id.image_banner_3, data.news.image3_width, data.news.image3_height, data.news.image3, data.news.link3, data.news.id3);
        }
    }

    private void setImage(View view, int imageViewId, final int imageWidth, final int imageHeight, String url, String link_url, String id) {
        ImageView imageview = (ImageView) view.findViewById(imageViewId);
        // The untagged slot holds the last ImageContainer for this view. If one is set, its
        // request is cancelled, its cached bitmap cleared and the image blanked, so the new load
        // starts from an empty view.
        ImageLoader.ImageContainer container = (ImageLoader.ImageContainer) imageview.getTag();
        if (container != null) {
            container.cancelRequest();
            Logger.d("imageLoaderCancelled!");

            ImageLruCache.getInstance().clearBitmap(container.getRequestUrl());
            imageview.setImageBitmap(null);
        }
        // Sizes are scaled by raito and cut to whole numbers by the cast, e.g. 1080 by 600 at a
        // raito of 0.5 becomes 540 by 300.
        int width = (int) (imageWidth * raito);
        int height = (int) (imageHeight * raito);

        ImageLoader.ImageListener listener = ImageLoaderPlus.getImageListener(mContext, imageview, width, height, -1);
        // The link and id use keyed tags, separate from the untagged slot that stores the
        // container, so the click handler and the next setImage call each read their own value.
        imageview.setTag(R.id.linkUrl, link_url);
        imageview.setTag(R.id.bannerId, id);
        imageview.setTag(mImageLoader.get(url, listener));
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(String.valueOf(v.getTag(R.id.linkUrl)));
                Logger.d("bannerId:" + v.getTag(R.id.bannerId));
                String bannerId = String.valueOf(v.getTag(R.id.bannerId));
                // The analytics event is sent before the listener runs and carries the banner id
                // as a string, which is "null" if no id was set.
                Gu.sendEvent(mContext, "TOP", "click", "BANNER", 3, bannerId);
                mListener.onClick(String.valueOf(v.getTag(R.id.linkUrl)), "disable_browser");
            }
        });
    }


    /**
     * In this adapter the link mode passed to the listener is always "disable_browser".
     */
    public interface ItemClickListener extends EventListener {
        void onClick(String link_url, String link_mode);
    }
}
