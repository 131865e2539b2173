/*
 * Builds the pages of an endlessly looping news banner from a list of feed articles. setDataList
 * stores the list and refreshes the pager, and getItemCount and getView read it. Each page's click
 * hands the article's link URL to the listener given at construction. Images are fetched through
 * one Volley request queue shared by all instances, and an image loader backed by a shared
 * in-memory bitmap cache. The loader's pending request is kept in the ImageView's tag, so setImage
 * can cancel it before starting another load into the same view.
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
import com.norvovel.models.Rcv_getFeedNews_02_articles;
import com.norvovel.utilities.ImageLoaderPlus;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.EventListener;
import java.util.List;

/**
 * Pager adapter for the rotating news banner; each page shows one article's image and subject and
 * reports taps through this adapter's own listener.
 */
public class RotatedNewsPagerAdapter extends InfinitePagerAdapter {

  /**
   * Per instance, so each banner reports clicks to the listener it was constructed with.
   */
  public ItemClickListener mListener;
  /**
   * Created on first use and shared by every adapter instance; only getRequestQueue reads or sets
   * it.
   */
  private static RequestQueue sRequestQueue;
  final private Context mContext;
  final private LayoutInflater mInflater;
  private ImageLoaderPlus mImageLoader;
  private List<Rcv_getFeedNews_02_articles> dataList;

  private float raito;

  public RotatedNewsPagerAdapter(Context context, ItemClickListener itemClickListener) {
    super();
    this.mContext = context;
    this.mListener = itemClickListener;
    this.mInflater = LayoutInflater.from(this.mContext);
    // The loader pairs the shared queue with the singleton bitmap cache, so pages from any banner
    // can reuse images that were already fetched.
    RequestQueue requestQueue = getRequestQueue(mContext);
    mImageLoader = new ImageLoaderPlus(requestQueue, ImageLruCache.getInstance());
  }

  public void setDataList(List<Rcv_getFeedNews_02_articles> items) {
    // Null or empty input is rejected rather than stored, so getItemCount keeps reporting 0 until
    // the first valid list arrives.
    if (items == null || items.size() == 0) {
      throw new IllegalArgumentException("list can not be null or has an empty size");
    }
    dataList = items;
    this.notifyDataSetChanged();
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {

    final Rcv_getFeedNews_02_articles model = dataList.get(i);

    // A new row is inflated on every call; the view passed in is not reused.
    View itemView = mInflater.inflate(R.layout.fragment_news_row_infinite, viewGroup, false);
    // The link URL and id travel on the view's tags, so the click handler reads them from the
    // clicked view instead of capturing the model.
    itemView.setTag(R.id.linkUrl, model.link_url);
    itemView.setTag(R.id.bannerId, model.id);
    itemView.setOnClickListener(new View.OnClickListener(){

      @Override
      public void onClick(View view) {
        Logger.d(String.valueOf(view.getTag(R.id.linkUrl)));
        Logger.d("bannerId:" + view.getTag(R.id.bannerId));
        String bannerId = String.valueOf(view.getTag(R.id.bannerId));

        // The URL is always reported with the link type "disable_browser". A null URL tag reaches
        // the listener as the text "null", because String.valueOf converts it.
        mListener.onClick(String.valueOf(view.getTag(R.id.linkUrl)), "disable_browser");
      }

    });

    ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
    setImage(imageView, model.image_url);

    TextView subject = (TextView) itemView.findViewById(R.id.subject);
    subject.setText(model.subject);

    return itemView;
  }

  private void setImage(ImageView imageView, String url) {
    // 一旦、ImageViewに設定されているローディングを外す
    // このネットワークロードを削除しないと、ImageViewの設定時に正常に画像が設定されない。
    // （最初の画像が最後になったり、掲載順が変わる）
    ImageLoader.ImageContainer old = (ImageLoader.ImageContainer) imageView.getTag();
    // ネットワークロードが設定されている場合
    if (old != null) {
      // Cancelling the earlier request and dropping its bitmap from the cache keeps a late
      // response from overwriting the image that is requested below.
      old.cancelRequest();
      Logger.d("imageLoaderCancelled!");
      ImageLruCache.getInstance().clearBitmap(old.getRequestUrl());
      imageView.setImageBitmap(null);
    }

    // The listener fits the image to the screen width in pixels for this image view.
    ImageLoader.ImageListener listener =
        ImageLoaderPlus.getImageListenerWhiteBack(mContext, imageView, ImageUtilities.getWidthPixels(mContext), -1);
    // ロードされたImageContainerを設定
    imageView.setTag(mImageLoader.get(url, listener));
  }

  @Override
  public int getItemCount() {
    // Returns zero before setDataList succeeds, so the pager shows no pages until data arrives.
    return dataList == null ? 0 : dataList.size();
  }

  public interface ItemClickListener extends EventListener {
    void onClick(String linkUrl, String linkType);
  }

  private final int FIX_WIDTH = 1080;

  /**
   * Synchronized so two adapters created at the same moment cannot each build a queue. The
   * application context keeps the queue from holding on to an activity.
   */
  private static synchronized RequestQueue getRequestQueue(Context context) {
    if (sRequestQueue == null) {
      sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }
    return sRequestQueue;
  }
}
