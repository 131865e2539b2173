/*
 * Builds the rows of a news list from a list of PFFeedItem, using one of two layouts chosen at
 * construction. The feed layout has a sized, auto-scrolling carousel, a timestamp and a new mark;
 * the read-later layout has a smaller image. For each position, getView inflates a fresh row and
 * marks the item as read-later when its article id is in Share's read-later list. It then fills
 * either the carousel pager or the article, and finally the read-later toggle. Taps on articles,
 * carousel slides and the toggle update shared state, refresh the list and report to the
 * ItemClickListener. Images come through an ImageLoaderPlus backed by one RequestQueue shared by
 * all instances and by the ImageLruCache singleton. setDataList must be called before the list
 * asks for rows.
 */
package com.norvovel.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.norvovel.caches.Share;
import com.norvovel.models.Is427Rcv_02_carousels;
import com.norvovel.models.PFFeedItem;
import com.norvovel.utilities.DateUtils;
import com.norvovel.utilities.ImageLoaderPlus;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EventListener;

public class PFFeedAdapter extends BaseAdapter {
    //! レイアウトインフラインスタンス
    LayoutInflater layoutInflater = null;
    Context mContext;
    //! PFFeed情報を保持するリスト
    ArrayList<PFFeedItem> dataList;

    /**
     * Reference size of the carousel area; its height is scaled by the screen width divided by
     * this width, which keeps the 1080:720 ratio.
     */
    final int FIX_WIDTH = 1080;
    final int FIX_HEIGHT = 720;

    /**
     * Wraps the shared queue; each pending request it returns is stored on the ImageView's tag so
     * it can be cancelled later.
     */
    private ImageLoaderPlus mImageLoader;
    // 全アダプタで共有するRequestQueue
    private static RequestQueue sRequestQueue;
    // コールリスナ
    private ItemClickListener mListener = null;
    // レイアウトパターン 0:feed 1:read_later
    private int layoutFlg = 0;

    /**
     * Any layoutFlg other than this value selects the read-later row layout and skips the carousel
     * sizing and the feed-only fields.
     */
    final int LAYOUT_FEED = 0;

    /**
     * Holds the screen width in pixels, despite its name; the read-later image is 0.44444445 of
     * it.
     */
    float displayWeight = 0;
    /**
     * Stays 0 when the theme resolves no actionBarSize, which removes the extra top margin on the
     * first rows.
     */
    int actionBarHeight = 0;

    /**
     * コンストラクタ
     * @param c
     */
    public PFFeedAdapter(Context c, int layoutFlg, ItemClickListener listener) {
        super();
        mContext = c;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // ImageLoaderの生成
        if (sRequestQueue == null) {
            // The queue is built once from the application context; every later instance reuses
            // it.
            sRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        RequestQueue requestQueue = sRequestQueue;
        mImageLoader = new ImageLoaderPlus(requestQueue, ImageLruCache.getInstance());
        this.layoutFlg = layoutFlg;
        mListener = listener;
        displayWeight = ImageUtilities.getWidthPixels(mContext);
        Logger.d("displayWeight:" + displayWeight);
        // calculate actionar height
        TypedValue tv = new TypedValue();
        if(mContext.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, mContext
                    .getResources().getDisplayMetrics());
        }
    }

    /**
     * Stores the given list itself, not a copy; the click handlers write read and read-later state
     * into these same items.
     */
    public void setDataList(ArrayList<PFFeedItem> list) {
        dataList = list;
    }

    /**
     * コンテンツの数を取得
     */
    @Override
    public int getCount() {
        // Throws NullPointerException if setDataList has not been called or was given null.
        return dataList.size();
    }

    /**
     * コンテンツ情報を取得
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * コンテンツのIDを取得
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * リストの項目を生成
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final View  view;
        final PFFeedItem item;

        item = (PFFeedItem) getItem(position);
        // 後で読むリストに登録済みかを判定
        judgeReadLater(item);
        // convertView is not reused; each call inflates a new row from the layout chosen by
        // layoutFlg.
        view = layoutInflater.inflate((layoutFlg == LAYOUT_FEED) ? R.layout.fragment_pffeed_row : R.layout.fragment_pffeed_read_later_row, parent, false);

        if (layoutFlg == LAYOUT_FEED) {
            RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.relative_infinite);
            CirclePageIndicator indicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
            // Example: a 1440px-wide screen gives a ratio of 1440/1080 = 1.333, so the carousel
            // area is 960px tall.
            float ratio = ImageUtilities.getWidthPixels(mContext) / (float)FIX_WIDTH;
            relativeLayout.getLayoutParams().height = (int)(FIX_HEIGHT * ratio);
            // Article rows hide the carousel area and its indicator; carousel rows are pushed down
            // by twice the action bar height.
            relativeLayout.setVisibility(item.carousels != null ? View.VISIBLE : View.GONE);
            if (item.carousels != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)relativeLayout.getLayoutParams();
                lp.setMargins(0, actionBarHeight * 2, 0, 0);
            }
            indicator.setVisibility(item.carousels != null ? View.VISIBLE : View.GONE);
        }
        ((RelativeLayout)view.findViewById(R.id.relative_list)).setVisibility(item.article != null ? View.VISIBLE : View.GONE);
        // Carousels take precedence: setArticle runs only when carousels is null, and it reads
        // item.article directly.
        if (item.carousels != null) {
            // カルーセル
            setCarousels(view, item);
        } else {
            // article
            setArticle(view, item, position);
        }
        // Like
        setImageReadLater(position, item, view);

        return view;
    }

    /**
     * Resets the flag on every call, so the shown state follows Share's list rather than a value
     * left from an earlier toggle. Items with no article or no id, and all items when the list is
     * null, stay unmarked.
     */
    private void judgeReadLater(PFFeedItem item) {
        item.setIsLater(false);
        // 後で読むリストに記事IDが登録されていれば後で読む状態にする
        if (item.article == null) {
            return;
        }
        if (item.article.id == null) {
            return;
        }
        if (Share.getNewsReadLaterArray() == null) {
            return;
        }
        // Any index found, including 0, counts as registered.
        if (Share.getNewsReadLaterArray().indexOf(item.article.id) > -1) {
            // 後で読む
            item.setIsLater(true);
        }
    }

    /**
     * The item is stored on the view's tag, so the click handler works on the item bound to this
     * row.
     */
    private void setImageReadLater(final int position, final PFFeedItem item, View view) {
        ImageView imageReadLater = (ImageView)view.findViewById(R.id.read_later);
        imageReadLater.setImageResource(item.isLater ? R.mipmap.feed_read_later_on : R.mipmap.feed_read_later_off);
        imageReadLater.setTag(item);
        imageReadLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PFFeedItem item = (PFFeedItem)v.getTag();
                // Carousel rows have no article, so the toggle does nothing for them.
                if (item.article == null) {
                    return;
                }
                // The flag is flipped before Share is updated and before the listener is called,
                // so both receive the new state. The redraw then recomputes the flag from Share in
                // judgeReadLater.
                item.setIsLater(!item.isLater);
                v.setTag(item);
                // A non-null article id is assumed here; a carousel-only row returns above.
                Share.updateNewsReadLaterArray(item.article.id, item.isLater);
                // NEWSデータを更新
                notifyDataSetChanged();
                Logger.d("isLater:" + item.isLater);
                // position is the value captured when this row was built.
                mListener.onClickLikeLater(position, item.getArticle().id, item.isLater);
            }
        });
    }

    /**
     * CarouselsのViewを設定
     * @param view
     * @param item
     */
    private void setCarousels(View view, final PFFeedItem item) {
        InfiniteViewPager viewPager = (InfiniteViewPager)view.findViewById(R.id.viewpager);
        CirclePageIndicator indicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
        // A carousel tap logs a CAROUSEL event, then passes the slide's link and option unchanged
        // to this adapter's listener.
        RotatedPFFeedPagerAdapter adapter = new RotatedPFFeedPagerAdapter(mContext, new RotatedPFFeedPagerAdapter.ItemClickListener() {
            @Override
            public void onClick(String linkUrl, String option) {
                // 統計情報の送信
                Gu.sendEvent(mContext, "NEWS", "click", "CAROUSEL");
                Logger.d(linkUrl);
                // フィードをクリックされたことを呼び出し元に通知
                mListener.onClick(linkUrl, option);
            }
        });
        // The slides are copied into a new list for the pager adapter; an empty carousels
        // collection gives it an empty list.
        ArrayList<Is427Rcv_02_carousels> tmpList = new ArrayList<>();
        for (Is427Rcv_02_carousels tmp : item.carousels) {
            Logger.d("カルーセル:" + tmp.subject);
            tmpList.add(tmp);
        }
        adapter.setDataList(tmpList);
        // Each time a carousel row is built, including every redraw after notifyDataSetChanged, a
        // new pager adapter is set and auto-scroll starts again every 5000 ms.
        viewPager.setAdapter(adapter);
        // 切り替え間隔の設定：5000msec
        viewPager.setAutoScrollTime(5000);
        // 切り替え開始
        viewPager.startAutoScroll();
        // インジケータの接続
        indicator.setViewPager(viewPager);
    }

    /**
     * フィード記事のを設定
     * @param view
     * @param item
     */
    private void setArticle(final View view, final PFFeedItem item, int position) {
        // article & カルーセル非表示時、topの余白をActionbar不足分拡張
        if (item.carousels == null && position == 0) {
            // Since setArticle only runs when carousels is null, this applies to the row at
            // position 0 and gives it the same two-action-bar top margin that carousel rows get.
            RelativeLayout tmpLayout = (RelativeLayout)view.findViewById(R.id.relative_list);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tmpLayout.getLayoutParams();
            lp.setMargins(0, actionBarHeight * 2, 0, 0);
        }
        // The link and id are stored in tags under separate keys so the click handler reads them
        // from the tapped view.
        view.setTag(R.id.linkUrl, item.article.link_url);
        view.setTag(R.id.bannerId, item.article.id);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d((String)v.getTag(R.id.bannerId));
                // 統計情報の送信
                Gu.sendEvent(mContext, "NEWS", "click", "CONTENT");
                // The id is saved as read before the listener is told, so later redraws can find
                // it through Memory.isExistedReadPFFeedId and hide the new mark.
                Memory.setReadPfFeedId(mContext, (String) v.getTag(R.id.bannerId));
                // フィードをクリックされたことを呼び出し元に通知
                mListener.onClick((String) v.getTag(R.id.linkUrl), "disable_browser");
                // クリックされた記事を既読にする
                for (int i = 0; i < dataList.size(); i++) {
                    // Rows without an article or id are skipped; every row whose id equals the
                    // tapped id is marked read and triggers a refresh.
                    if (dataList.get(i).article == null || dataList.get(i).article.id == null) {
                        continue;
                    }
                    if (dataList.get(i).article.id.equals((String) v.getTag(R.id.bannerId))) {
                        dataList.get(i).setIsRead();
                        // NEWSデータを更新
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // titleの設定
        TextView text = (TextView)view.findViewById(R.id.subject);
        text.setText(item.article.subject);

        if (layoutFlg == LAYOUT_FEED) {
            // 画像の設定
            setImage((ImageView) view.findViewById(R.id.image), item.article.image_url);

            TextView timestamp = (TextView)view.findViewById(R.id.timestamp);
            // When DateUtils.diffDays reports a nonzero day difference in either direction, the
            // first ten characters of the release string are shown with slashes replaced by dots.
            // Otherwise the hour difference is shown with the hours-ago suffix, so 5 hours gives
            // 5時間前.
            if (Math.abs(DateUtils.diffDays(DateUtils.calFromDateString(item.article.release).getTimeInMillis(), Calendar.getInstance().getTimeInMillis())) > 0) {
                timestamp.setText(item.article.release.substring(0, 10).replace("/", "."));
            } else {
                timestamp.setText(String.format("%s時間前", DateUtils.diffHours(DateUtils.calFromDateString(item.article.release).getTimeInMillis(), Calendar.getInstance().getTimeInMillis())));
            }
            TextView markNew = (TextView)view.findViewById(R.id.mark_new);
            // The new mark shows only while the article id is not in Memory's read list and
            // diffHours gives less than 72.
            markNew.setVisibility(((!Memory.isExistedReadPFFeedId(mContext, item.article.id)) && (DateUtils.diffHours(DateUtils.calFromDateString(item.article.release).getTimeInMillis(), Calendar.getInstance().getTimeInMillis()) < 72)) ? View.VISIBLE : View.GONE);
        } else {
            setImage2((ImageView) view.findViewById(R.id.image), item);
        }
    }

    /**
     * feed画像の設定
     * @param imageView
     * @param url
     */
    private void setImage(final ImageView imageView, final String url) {
        // ImageLoader対応
        ImageLoader.ImageContainer imageLoader = (ImageLoader.ImageContainer)imageView.getTag();
        // A container on the tag means an earlier request for this view: it is cancelled, its
        // bitmap is dropped from the cache and the image is cleared before the new request.
        if (imageLoader != null) {
            imageLoader.cancelRequest();
            Logger.d("imageLoaderCancelled!");
            ImageLruCache.getInstance().clearBitmap(imageLoader.getRequestUrl());
            imageView.setImageBitmap(null);
        }
        ImageLoader.ImageListener imageListener = ImageLoaderPlus.getImageListenerWhiteBack(mContext, imageView, ImageUtilities.getWidthPixels(mContext), -1);
        // The returned container goes on the tag so the next call for this view can cancel it.
        imageView.setTag(mImageLoader.get(url, imageListener));
    }

    /**
     * feed画像の設定
     * @param imageView
     * @param item
     */
    private void setImage2(final ImageView imageView, final PFFeedItem item) {
        // ImageLoader対応
        ImageLoader.ImageContainer imageLoader = (ImageLoader.ImageContainer)imageView.getTag();
        // Same cancel-and-clear step as setImage, for the read-later image.
        if (imageLoader != null) {
            imageLoader.cancelRequest();
            Logger.d("imageLoaderCancelled!");
            ImageLruCache.getInstance().clearBitmap(imageLoader.getRequestUrl());
            imageView.setImageBitmap(null);
        }
        // Example: a 1080px screen gives a width of 480, and a 600x400 image then gets a height of
        // 400 * (480/600) = 320, which keeps the image's ratio. An image_width of 0 makes the
        // float quotient infinite, so the int cast is not a real size.
        int width = (int)(displayWeight * 0.44444445f);
        int height = (int)(item.article.image_height * ((float) width / item.article.image_width));
        ImageLoader.ImageListener imageListener = ImageLoaderPlus.getImageListener(mContext, imageView, width, height, -1);
        imageView.setTag(mImageLoader.get(item.article.image_url, imageListener));
    }

    /**
     * onClick receives the URL and an option string: disable_browser for articles, or the slide's
     * own option for carousels. onClickLikeLater receives the row position, the article id and the
     * new read-later state.
     */
    public interface ItemClickListener extends EventListener {
        void onClick(String url, String option);
        // like
        void onClickLikeLater(int position, String bannerId, Boolean isLater);
    }
}
