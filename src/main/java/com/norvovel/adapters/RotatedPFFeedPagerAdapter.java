/*
 * Feeds carousel entries into an infinite pager. Each page shows an entry's image and subject, and
 * a tap reports the entry's link URL to the listener with the mode "disable_browser". Images load
 * through an ImageLoaderPlus built on one Volley queue shared by all instances and on the
 * ImageLruCache singleton. setDataList must supply a non-empty list before pages are drawn; until
 * then getItemCount reports 0.
 */
package com.norvovel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.norvovel.R;
import com.norvovel.caches.ImageLruCache;
import com.norvovel.models.Is427Rcv_02_carousels;
import com.norvovel.utilities.ImageLoaderPlus;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.ArrayList;
import java.util.EventListener;

/**
 * Infinite carousel of banners; every tap goes to the listener this adapter was constructed with.
 */
public class RotatedPFFeedPagerAdapter extends InfinitePagerAdapter {

    public ItemClickListener mListener;
    /**
     * Static, so every instance shares one request queue; it is built from the application context
     * on the first construction.
     */
    private static RequestQueue sRequestQueue;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private ImageLoaderPlus mImageLoader;
    private ArrayList<Is427Rcv_02_carousels> dataList;
    private float raito;
    private final int FIX_WIDTH = 1080;

    public RotatedPFFeedPagerAdapter(Context context, ItemClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mInflater = LayoutInflater.from(mContext);

        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        RequestQueue queue = sRequestQueue;
        mImageLoader = new ImageLoaderPlus(queue, ImageLruCache.getInstance());
    }

    public void setDataList(ArrayList<Is427Rcv_02_carousels> list) {
        // Rejects null and empty lists, so once data is set the pager has at least one page to
        // show.
        if (list == null || list.size() == 0) {
            throw new IllegalArgumentException("list can not be null or has an empty size");
        }
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Every call inflates a new page and does not reuse convertView.
        Is427Rcv_02_carousels data = dataList.get(i);
        View view = mInflater.inflate(R.layout.fragment_pffeed_row_infinite, viewGroup, false);

        // The link and id go on the view's keyed tags so the click handler reads them from the
        // tapped view; a null link reaches the listener as the string "null" through
        // String.valueOf.
        view.setTag(R.id.linkUrl, data.link_url);
        view.setTag(R.id.bannerId, data.id);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(String.valueOf(v.getTag(R.id.linkUrl)));
                Logger.d("bannerId:" + v.getTag(R.id.bannerId));
                String bannerId = String.valueOf(v.getTag(R.id.bannerId));
                mListener.onClick(String.valueOf(v.getTag(R.id.linkUrl)), "disable_browser");
            }
        });

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        setImage(imageView, data.image_url);

        TextView textview = (TextView) view.findViewById(R.id.subject);
        textview.setText(data.subject);

        return view;
    }

    private void setImage(ImageView imageview, String url) {
        // The untagged slot of the ImageView holds the ImageContainer of its last load; keyed tags
        // live in separate slots and do not clash with it.
        ImageLoader.ImageContainer container = (ImageLoader.ImageContainer) imageview.getTag();
        // An earlier load is cancelled and its cached bitmap cleared before the new request, so
        // the old request's result is not delivered to this view.
        if (container != null) {
            container.cancelRequest();
            Logger.d("imageLoaderCancelled!");

            ImageLruCache.getInstance().clearBitmap(container.getRequestUrl());
            imageview.setImageBitmap(null);
        }

        ImageLoader.ImageListener listener = ImageLoaderPlus.getImageListenerWhiteBack(mContext, imageview, ImageUtilities.getWidthPixels(mContext), -1);
        // The new container is stored so the next call for this view can cancel it.
        imageview.setTag(mImageLoader.get(url, listener));
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }



    /**
     * Receives the tapped entry's link URL and a link mode string.
     */
    public interface ItemClickListener extends EventListener {
        void onClick(String link_url, String link_mode);
    }
}
