/*
 * Shows the user's read-later feed articles in a pull-to-refresh list, with an empty-list message
 * when there are none. On setup, the list is built from the cached Share.getNewsReadLater() value;
 * if there is no cached value, or when the user pulls to refresh, getNewsLikeList runs. Its
 * success handler rebuilds the items from that same cache, not from the response body. Each
 * like-later tap sends a register or unregister request through sendReadLike. Each of the two
 * request paths retries on failure with its own counter. Scroll movement is added up and published
 * through Share.setScrollOffset, and resuming on tab 3 either reopens a web view or reloads the
 * list.
 */
package com.norvovel.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.adapters.PFFeedAdapter;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.communications.Is448_getNewsFeedLikeList;
import com.norvovel.communications.Is448_setRealLaterLike;
import com.norvovel.models.Is427Rcv_00_ok;
import com.norvovel.models.Is427Rcv_02_articles;
import com.norvovel.models.PFFeedItem;
import com.norvovel.utilities.ListViewScrollTracker;
import com.norvovel.utilities.Logger;

import java.util.ArrayList;
import java.util.Map;

import jp.quavalor.popinfo.sdk.Popinfo;

import org.json.JSONObject;

public class PFFeedReadLaterFragment extends BaseFragment {

    @BindView(android.R.id.list)
    ListView list;
    /**
     * Replaced whole on each rebuild rather than edited in place, and null after a rebuild from
     * cached data that lacks a result or articles.
     */
    ArrayList<PFFeedItem> dataList;
    PFFeedAdapter feedAdapter;
    @BindView(R.id.refresh)
    SwipyRefreshLayout refresh;
    @BindView(R.id.pf_empty_message)
    TextView textEmptyMessage;
    private ListViewScrollTracker mScrollTracker;
    /**
     * Running sum of the "diff" increments from mScrollTracker; both offsets go back to zero when
     * the list reaches its top.
     */
    private int mOffsetY;
    private int mOldOffsetY;
    /**
     * With a value of 2, a failing request is sent at most three times: the first try and two
     * retries.
     */
    private int MAX_RETRY = 2;
    /**
     * Separate counters keep list fetches and like registrations from using up each other's
     * retries; each goes back to zero after a success or after giving up.
     */
    private int retryLikeList = 0;
    private int retryLikeRegist = 0;
    /**
     * Last scroll difference sent to Share.setScrollOffset.
     */
    private int diff = 0;


    /**
     * Stores the message under the "MSG" argument key; newInstance stores a page number under
     * "page" instead.
     */
    public static PFFeedReadLaterFragment getInstance(String pMsg) {
        PFFeedReadLaterFragment frag = new PFFeedReadLaterFragment();
        Bundle args = new Bundle();
        args.putString("MSG", pMsg);
        frag.setArguments(args);
        return frag;
    }

    public static PFFeedReadLaterFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        PFFeedReadLaterFragment fragment = new PFFeedReadLaterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the "NEWS_LIST" screen and clears the flag for showing the news badge each time
        // the fragment is created.
        Gu.sendScreen(mActivity, "NEWS_LIST", 1, Popinfo.getPopinfoId(mActivity));
        Memory.setKeyNeedShowNewsBadge(mActivity, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // settingsOnActivityCreated and getNewsLikeList use feedAdapter, so this must run before
        // them. Item taps open the article in the activity's web view, and like-later taps go to
        // sendReadLike with the tapped tid and its new state.
        feedAdapter = new PFFeedAdapter(mActivity, 1, new PFFeedAdapter.ItemClickListener() {
            @Override
            public void onClick(String articleUrl, String tid) {
                ((MainActivity) getActivity()).changeWebViewFragmentForResult(articleUrl, -1, 1);
            }

            @Override
            public void onClickLikeLater(int position, String tid, Boolean isRegist) {
                Logger.d(tid);
                sendReadLike(tid, isRegist);
            }
        });
    }

    /**
     * One counter serves every article, so failures for different articles count against the same
     * budget. Example of three straight failures: the counter goes 0→1 with a retry, then 1→2 with
     * a retry, then 2 is not below MAX_RETRY, so it is reset to 0 and nothing more is sent.
     */
    private void sendReadLike(final String articleId, final Boolean isRegist) {
        Is448_setRealLaterLike api = new Is448_setRealLaterLike(mActivity, TopFragment.class.getSimpleName(), articleId, isRegist, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.d(response.toString());
                retryLikeRegist = 0;
            }
        }, new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError error) {
                if (retryLikeRegist < MAX_RETRY) {
                    // Failures are logged only when a positive retry interval is configured; the
                    // retry itself happens either way.
                    if (Memory.getVolleyRetryInterval() > 0) {
                        Logger.volleyError(error);
                        Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                    }
                    retryLikeRegist++;
                    // The retry is posted after the interval, so the delivering thread is not
                    // blocked.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendReadLike(articleId, isRegist);
                        }
                    }, Memory.getVolleyRetryInterval());
                } else {
                    retryLikeRegist = 0;
                }
            }
        });
        api.sendRequest();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pffeed;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    @Nullable
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Animates the list back to its first item.
     */
    public void scrollToTop() {
        list.smoothScrollToPosition(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume");
        // Only tab 3 triggers the resume handling, and 3 is then passed on as the tab whose saved
        // web state is checked.
        if (((MainActivity) getActivity()).getCurrentTab() == 3) {
            reactionOnResume(((MainActivity) getActivity()).getCurrentTab());
        }

    }

    @Override
    protected void settingsOnActivityCreated() {
        // Starts as an empty list so a later response can clear it, even when the cached data is
        // used below.
        dataList = new ArrayList<>();
        refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getNewsLikeList();
            }
        });
        refresh.setColorSchemeResources(R.color.blue);
        // Without cached data the list is fetched; with it, the adapter is attached at once. If
        // the cache holds no articles, the list gets no adapter until a fetch response attaches
        // one.
        if (Share.getNewsReadLater() == null) {
            getNewsLikeList();
        } else {
            dataList = makePffeedList(Share.getNewsReadLater());
            if (dataList != null) {
                feedAdapter.setDataList(dataList);
                list.setAdapter(feedAdapter);
            }
        }
        mScrollTracker = new ListViewScrollTracker(list);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                Logger.d("ScrollState:" + String.valueOf(scrollState));
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A null map means there is no increment to apply for this scroll event.
                Map<String, Integer> increments = mScrollTracker.calculateIncrementalOffset(
                        firstVisibleItem, visibleItemCount);
                if (increments == null) {
                    return;
                }
                mOffsetY = mOffsetY + increments.get("diff");
                // Example: with mOldOffsetY at 0 and increments of 30 and 20, mOffsetY becomes 50
                // and diff becomes -50.
                diff = mOldOffsetY - mOffsetY;
                Logger.d("onScroll移動量:" + String.valueOf(diff));
                Share.setScrollOffset(diff);

                // The first row sitting exactly at the top padding means the list is fully at its
                // top. Resetting the tracker and both offsets there stops rounding drift from
                // building up.
                if (view.getChildCount() > 0 &&
                        view.getFirstVisiblePosition() == 0 &&
                        view.getChildAt(0).getTop() == view.getPaddingTop()) {
                    mScrollTracker.clear();
                    mOffsetY = 0;
                    mOldOffsetY = 0;
                }
            }
        });
    }

    /**
     * Returns null when any level of the data is null, and an empty list when the article array is
     * empty. Each article is marked as read when Memory records its id as already read.
     */
    private ArrayList<PFFeedItem> makePffeedList(Is427Rcv_00_ok likelist) {
        if (likelist == null) return null;
        if (likelist.result == null) return null;
        if (likelist.result.articles == null) return null;
        ArrayList<PFFeedItem> dataList = new ArrayList<>();
        for (Is427Rcv_02_articles article : likelist.result.articles) {
            dataList.add(new PFFeedItem(null,
                    article,
                    Memory.isExistedReadPFFeedId(mActivity, article.id),
                    false));
        }
        return dataList;
    }

    /**
     * Also called again by its own failure handler for retries.
     */
    public void getNewsLikeList() {
        Logger.d("★★getNewsLikeList★★");
        Is448_getNewsFeedLikeList api = new Is448_getNewsFeedLikeList(mActivity, TopFragment.class.getSimpleName()
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                retryLikeList = 0;
                // Clears the old list before replacing it, telling the adapter, which may hold it.
                // dataList is null after a rebuild from data with no result or articles.
                if (dataList != null) {
                    dataList.clear();
                    feedAdapter.notifyDataSetChanged();
                }
                dataList = makePffeedList(Share.getNewsReadLater());
                // Only a non-empty list reaches the adapter. For an empty list the empty message
                // shows, and a null one is kept from the adapter; the refresh spinner is stopped
                // either way.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                // haveFeedOrNot runs first for its visibility side effect. It reports true for
                // null, so the list stays visible while the null check still keeps null away from
                // the adapter.
                if (haveFeedOrNot(dataList) && dataList != null) {
                    feedAdapter.setDataList(dataList);
                    feedAdapter.notifyDataSetChanged();
                    // The adapter is attached only once; later responses just replace its data.
                    if (list.getAdapter() == null) {
                        list.setAdapter(feedAdapter);
                    }
                }
            }
        }, new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError error) {
                if (retryLikeList < MAX_RETRY) {
                    if (Memory.getVolleyRetryInterval() > 0) {
                        Logger.volleyError(error);
                        Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                    }
                    retryLikeList++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getNewsLikeList();
                        }
                    }, Memory.getVolleyRetryInterval());
                } else {
                    retryLikeList = 0;
                    // After the last retry fails, the spinner is stopped here because the success
                    // handler, which normally stops it, never runs.
                    refresh.setRefreshing(false);
                }
            }
        });
        api.sendRequest();
    }

    /**
     * Treats null as "has feed" and only an empty list as "no feed". It switches between the list
     * and the empty-read-later message and returns the decision.
     */
    private Boolean haveFeedOrNot(ArrayList<PFFeedItem> dataList) {
        Boolean haveFeed = true;
        if (dataList != null) {
            if (dataList.size() == 0) {
                haveFeed = false;
            }
        }
        list.setVisibility(haveFeed ? View.VISIBLE : View.GONE);
        textEmptyMessage.setText(R.string.empty_read_later);
        textEmptyMessage.setVisibility(haveFeed ? View.GONE : View.VISIBLE);
        return haveFeed;
    }

    /**
     * Does nothing while the activity's bar is in web mode. A saved web view for the tab, or a
     * pending force-load URL, opens that URL. After opening it, the URL is cleared so the next
     * resume does not load it again. Otherwise the list is reloaded and the filter icon refreshed.
     */
    private void reactionOnResume(int tabFrom) {
        Logger.d("reactionOnResume");
        if (!((MainActivity) getActivity()).isCurrentBarIsForWeb()) {
            if (Share.getWebViewBundle(tabFrom) != null && Share.isWebFragmentNeedSaveRestore(tabFrom)) {//前回中断されたWebViewを復元
                ((MainActivity) getActivity()).changeWebViewFragment(Share.getWebFragmentForceLoadURL());
                Share.setWebFragmentForceLoadURL("");
            } else if (Share.getWebFragmentForceLoadURL().length() > 0) {
                ((MainActivity) getActivity()).changeWebViewFragment(Share.getWebFragmentForceLoadURL());
                Share.setWebFragmentForceLoadURL("");//強制ローディングURLをクリア
            } else {//通常のリロード
                getNewsLikeList();
                ((MainActivity) mActivity).handlePfFilterIcon();
            }
        }
    }

}
