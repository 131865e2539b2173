/*
 * Shows the news feed held in Share as a list: a carousel row, then one row per article, or an
 * empty message when there is nothing. The feed is fetched through the hosting MainActivity, which
 * must be the host because the casts would throw otherwise. Its NewsListener callback stops the
 * refresh spinner and rebuilds the rows. Row clicks go from NewsAdapter into openNews, which
 * starts SimpleWebActivity with the article's url.
 */
package com.norvovel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.adapters.NewsAdapter;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.models.NewsItem;
import com.norvovel.models.Rcv_getFeedNews_00_ok;
import com.norvovel.models.Rcv_getFeedNews_02_articles;
import com.norvovel.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * News tab of the top page: the carousel row and the articles of the news feed that MainActivity
 * fetches (getNews); pull to refresh fetches it again. An article opens in the in-app browser.
 */
public class NewsFragment extends BaseFragment {

    /**
     * ButterKnife binds these views from fragment_news, and they stay null until it does.
     */
    @BindView(android.R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.pf_empty_message)
    TextView textEmptyMessage;

    /**
     * Created in initData and attached to the list only on the first showNews call.
     */
    private NewsAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each row click hands its url and tag back to openNews.
        mAdapter = new NewsAdapter(mActivity, new NewsAdapter.ItemClickListener() {
            @Override
            public void onClick(String url, String tag) {
                openNews(url, tag);
            }
        });
    }

    @Override
    protected void settingsOnActivityCreated() {
        // Opening the news clears the news badge flag; a changed feed sets it again.
        Memory.setKeyNeedShowNewsBadge(mActivity, false);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        refresh.setColorSchemeResources(R.color.blue);
        // A pull asks MainActivity to fetch again; the spinner is stopped in the NewsListener
        // below, not here.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MainActivity) mActivity).getNews();
            }
        });

        ((MainActivity) mActivity).serNewsListener(new MainActivity.NewsListener() {
            @Override
            public void onNewsReceive(boolean result) {
                // The answer can arrive after the view is gone, and while mView is null the bound
                // views are left alone.
                if (mView == null) {
                    return;
                }
                refresh.setRefreshing(false);
                showNews();
            }
        });

        // With no feed fetched yet, it is fetched now; a fetched feed is shown at once.
        if (Share.getNews() == null) {
            // The spinner is turned on by hand here because no pull gesture started this fetch.
            refresh.setRefreshing(true);
            ((MainActivity) mActivity).getNews();
        } else {
            showNews();
        }
    }

    private void showNews() {
        // makeNewsList returns an empty list rather than null, so isEmpty works with no feed; the
        // list is then hidden and the empty message shown.
        List<NewsItem> dataList = makeNewsList(Share.getNews());
        boolean haveNews = !dataList.isEmpty();
        recyclerView.setVisibility(haveNews ? View.VISIBLE : View.GONE);
        textEmptyMessage.setVisibility(haveNews ? View.GONE : View.VISIBLE);
        mAdapter.setDataList(dataList);
        // The adapter is attached once, and later calls only tell it that the rows changed.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A carousel row first, when there are carousels, then one row per article.
     */
    private List<NewsItem> makeNewsList(Rcv_getFeedNews_00_ok news) {
        List<NewsItem> dataList = new ArrayList<>();
        // No feed, or a feed without a result, gives an empty list.
        if (news == null || news.result == null) {
            return dataList;
        }
        // For example, a carousels array of length 2 and three articles give four rows, and the
        // first row holds both carousels.
        if (news.result.carousels != null && news.result.carousels.length > 0) {
            dataList.add(new NewsItem(news.result.carousels, null));
        }
        if (news.result.articles != null) {
            for (Rcv_getFeedNews_02_articles article : news.result.articles) {
                dataList.add(new NewsItem(null, article));
            }
        }
        return dataList;
    }

    private void openNews(String url, String tag) {
        // The row's tag goes to the browser screen as the isMenuType extra, next to the URL extra.
        Logger.d("news:" + url);
        Gu.sendEvent(mActivity, "NEWS", "click", "ARTICLE");
        Intent intent = new Intent(mActivity, SimpleWebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("isMenuType", tag);
        startActivity(intent);
    }

    public void scrollToTop() {
        // recyclerView is null before the view is bound, and this call then does nothing.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
