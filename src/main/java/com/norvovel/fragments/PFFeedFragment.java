/*
 * Shows a swipe-refreshable news feed. A feed request fills the Share cache, and its result
 * becomes the rows: one carousel row when carousels exist, then one row per article, each flagged
 * by Memory.isExistedReadPFFeedId for its id. A separate like-list request only triggers an
 * adapter redraw when it returns. Tapping a row hands its URL to the hosting MainActivity, and
 * tapping the read-later icon sends a toggle request that is retried up to MAX_RETRY times before
 * the row is rolled back. Scroll deltas are summed into diff, which is published through
 * Share.setScrollOffset and getDiff. Resume, swipe and activity results start fresh loads.
 */
package com.norvovel.fragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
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
import com.bluelinelabs.logansquare.LoganSquare;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.adapters.PFFeedAdapter;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.comkicks.Kick_getNewsPFFeed;
import com.norvovel.communications.Is448_getNewsFeedLikeList;
import com.norvovel.communications.Is448_setRealLaterLike;
import com.norvovel.models.Is427Rcv_00_ok;
import com.norvovel.models.Is427Rcv_02_articles;
import com.norvovel.models.PFFeedItem;
import com.norvovel.models.Rcv_00_ng;
import com.norvovel.utilities.ListViewScrollTracker;
import com.norvovel.utilities.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class PFFeedFragment extends BaseFragment {

    @BindView(android.R.id.list)
    ListView list;
    @BindView(R.id.refresh)
    SwipyRefreshLayout refresh;
    @BindView(R.id.pf_empty_message)
    TextView textEmptyMessage;


    /**
     * Created in initData; most methods here dereference it directly, and only
     * feedAdapterDataSetChanged checks it for null.
     */
    PFFeedAdapter feedAdapter;
    /**
     * Rows currently shown, replaced by a new list on each successful feed load; sendReadLike
     * indexes it with the position the adapter reported, which relies on it matching what the
     * adapter displays.
     */
    ArrayList<PFFeedItem> dataList;

    /**
     * Shared by both retry chains: a counter of 0 or 1 allows another attempt, so one chain sends
     * at most three requests, the first plus two retries.
     */
    private int MAX_RETRY = 2;
    private int retryLikeList = 0;
    private int retryLikeRegist = 0;
    /**
     * Equals mOldOffsetY minus mOffsetY; because mOldOffsetY is only ever set to 0, this is the
     * running scroll offset negated, e.g. increments of 40 and 25 give -65.
     */
    private int diff = 0;

    /**
     * The error dialog currently shown; toastHandler schedules its automatic dismissal and is
     * cleared when the dialog is closed.
     */
    private DialogFragment mToast;
    private Handler toastHandler;

    private ListViewScrollTracker mScrollTracker;
    private int mOldOffsetY;
    private int mOffsetY;



    /**
     * Stores msg under the "MSG" key of the arguments bundle.
     */
    public static PFFeedFragment getInstance(final String msg) {
        final PFFeedFragment fragment = new PFFeedFragment();
        Bundle extra = new Bundle();
        extra.putString("MSG", msg);
        fragment.setArguments(extra);

        return fragment;
    }



    /**
     * Stores page under the "page" key of the arguments bundle.
     */
    public static PFFeedFragment newInstance(final int page) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        PFFeedFragment fragment = new PFFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the badge flag on creation; handleNewsIconRedPoint sets it again when a loaded
        // feed differs from the stored one.
        Memory.setKeyNeedShowNewsBadge(this.mActivity, false);
        // Bound to the creating thread's looper, so the dismissal runnables in closeToast run on
        // that thread.
        toastHandler = new Handler();
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pffeed;
    }

    @Override
    protected void initVariables(@Nullable Bundle savedInstanceState) {
    }
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Logger.d("initData");
        // The click callback ignores likeStatus, and the cast requires the host activity to be a
        // MainActivity.
        feedAdapter = new PFFeedAdapter(mActivity, 0, new PFFeedAdapter.ItemClickListener() {
            @Override
            public void onClick(String hrefUrl, String likeStatus) {
                ((MainActivity) getActivity()).changeWebViewFragment(hrefUrl);

            }

            @Override
            public void onClickLikeLater(int position, String id, Boolean isRegist) {
                Logger.d(id);
                // The analytics event is sent only when registering, while the request is sent for
                // both directions.
                if (isRegist) {
                    Gu.sendEvent(mActivity, "NEWS", "click", "LATER_ICON", 5, id);
                }
                sendReadLike(position, id, isRegist);
            }
        });

    }

    @Override
    protected void settingsOnActivityCreated() {
        Logger.d("settingsOnActivityCreated");
        // Starting with an empty list keeps the clear() in getNewsFeed's success callback from
        // running on null.
        dataList = new ArrayList<PFFeedItem>();

        refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A swipe from either direction reloads both the like list and the feed.
                getNewsLikeList();
                getNewsFeed();
            }
        });

        refresh.setColorSchemeResources(R.color.blue);

        // Without a cached feed, the like list is requested at once and the feed 100 ms later, and
        // the adapter is attached in the success callback; with a cached feed, rows are built from
        // the cache and no request is sent.
        if (Share.getPFFeed() == null) {
            getNewsLikeList();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getNewsFeed();
                }
            }, 100);
        } else {
            dataList = makePffeedList(Share.getPFFeed());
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
                // A null map means this callback yields no delta; otherwise its "diff" entry is
                // added to the running offset.
                Map<String, Integer> diff = mScrollTracker.calculateIncrementalOffset(firstVisibleItem, visibleItemCount);
                if (diff == null) {
                    return;
                }
                mOffsetY = mOffsetY + diff.get("diff");
                PFFeedFragment.this.diff = (mOldOffsetY - mOffsetY);
                Logger.d("onScroll移動量:" + String.valueOf(PFFeedFragment.this.diff));
                Share.setScrollOffset(PFFeedFragment.this.diff);
                // The list is at rest at the top when position 0 is first and its top sits on the
                // top padding; the tracker and both offsets then reset, though the value already
                // published for this callback is the one from before the reset.
                if ((view.getChildCount() > 0) &&
                        (view.getFirstVisiblePosition() == 0) &&
                        (view.getChildAt(0).getTop() == view.getPaddingTop())) {
                    //TOPまで戻ったとき
                    mScrollTracker.clear();
                    mOffsetY = 0;
                    mOldOffsetY = 0;
                }
            }
        });
    }

    /**
     * Returns the last computed displacement; the reset at the top clears the offsets but not this
     * field.
     */
    public int getDiff() {
        return diff;
    }

    /**
     * A single carousel row holding the whole carousels array comes first, only if that array is
     * non-empty, then one row per article; every row gets false as its last flag, e.g. 3 carousels
     * and 5 articles give 6 rows.
     */
    private ArrayList<PFFeedItem> makePffeedList(Is427Rcv_00_ok is427Rcv_okResponse) {
        ArrayList<PFFeedItem> datalist = new ArrayList<PFFeedItem>();

        //feed.carouselsを入れる
        if (is427Rcv_okResponse.result.carousels.length > 0) {
            datalist.add(new PFFeedItem(is427Rcv_okResponse.result.carousels, null, false, false));
        }

        //feed.articlesを入れる
        for (Is427Rcv_02_articles feedArticle : is427Rcv_okResponse.result.articles) {
            datalist.add(new PFFeedItem(null, feedArticle, Memory.isExistedReadPFFeedId(mActivity, feedArticle.id), false));
        }
        return datalist;
    }


    /**
     * Public reload entry that requests the feed first and the like list second.
     */
    public void kickGetNewsFeed() {
        getNewsFeed();
        getNewsLikeList();
    }

    private void getNewsFeed() {
        // Kick_getNewsPFFeed is expected to store its result in Share, which the success callback
        // reads back through Share.getPFFeed.
        Kick_getNewsPFFeed.start(mActivity, PFFeedFragment.class.getSimpleName(), new Kick_getNewsPFFeed.StatusListner() {
            @Override
            public void success() {
                PFFeedFragment.this.dataList.clear();
                dataList = makePffeedList(Share.getPFFeed());
                // The spinner is always stopped. This call also swaps the list for the empty
                // message when there are no rows. Only a non-empty result updates the adapter and
                // checks the badge.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                if (haveFeedOrNot(PFFeedFragment.this.dataList)) {
                    PFFeedFragment.this.feedAdapter.setDataList(dataList);
                    PFFeedFragment.this.feedAdapter.notifyDataSetChanged();
                    // Attaches the adapter the first time, when the load ran without a cached
                    // feed.
                    if (list.getAdapter() == null) {
                        list.setAdapter(feedAdapter);
                    }
                    handleNewsIconRedPoint();
                }
            }

            @Override
            public void failed() {
                // Any failure hides the list and shows the empty message, even if rows were
                // already displayed.
                list.setVisibility(View.GONE);
                textEmptyMessage.setVisibility(View.VISIBLE);
                refresh.setRefreshing(false);
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }


    private void getNewsLikeList() {
        // The response body is not read; a reply only redraws the adapter and resets the retry
        // counter.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                feedAdapter.notifyDataSetChanged();
                retryLikeList = 0;

            }
        };

        Response.Listener<VolleyError> errorListener = new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError response) {


                // The retry is posted to run after the retry interval, so the delivering thread is
                // not blocked.
                if (retryLikeList < MAX_RETRY) {
                    // A non-positive interval makes the retry run immediately, inside this error
                    // callback.
                    Long interval = Memory.getVolleyRetryInterval();
                    retryLikeList++;
                    if (interval > 0) {
                        Logger.volleyError(response);

                        Logger.d(String.valueOf(interval) + "msec後リトライします");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getNewsLikeList();
                            }
                        }, interval);
                    } else {
                        getNewsLikeList();
                    }
                } else {
                    // After the last retry, the counter is reset and the error is dropped without
                    // any UI change.
                    retryLikeList = 0;
                }

            }
        };

        new Is448_getNewsFeedLikeList(mActivity, TopFragment.class.getSimpleName(), listener, errorListener).sendRequest();
    }

    /**
     * isRegist is the requested state, so every rollback sets both the row and the shared
     * read-later array to !isRegist; e.g. a failed registration (true) sets the row's later flag
     * back to false.
     */
    private void sendReadLike(final int position, final String id, final Boolean isRegist) {
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.d(response.toString());
                // A successful toggle reloads the like list so the adapter redraws with the
                // server's state.
                getNewsLikeList();

                retryLikeRegist = 0;
            }
        };

        Response.Listener<VolleyError> errorListener = new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError response) {
                // HTTP 409 Conflict is not retried: the server's error message is shown and the
                // row is rolled back at once.
                if (response.networkResponse != null && response.networkResponse.statusCode == HttpURLConnection.HTTP_CONFLICT) {
                    toastErrorMessage(response);
                    dataList.get(position).setIsLater(!isRegist);
                    Share.updateNewsReadLaterArray(id, !isRegist);
                    feedAdapter.notifyDataSetChanged();
                    retryLikeRegist = 0;
                } else {
                    if (retryLikeRegist < MAX_RETRY) {
                        Long interval = Memory.getVolleyRetryInterval();
                        retryLikeRegist++;
                        // Retries in this branch resend the read-later request.
                        if (interval > 0) {
                            Logger.volleyError(response);
                            Logger.d(String.valueOf(interval) + "msec後リトライします");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendReadLike(position, id, isRegist);
                                }
                            }, interval);
                        } else {
                            sendReadLike(position, id, isRegist);
                        }
                    } else {
                        // Once retries run out, the row is rolled back to its state before the
                        // toggle.
                        dataList.get(position).setIsLater(!isRegist);
                        Share.updateNewsReadLaterArray(id, !isRegist);
                        feedAdapter.notifyDataSetChanged();
                        retryLikeRegist = 0;
                    }
                }

            }
        };

        new Is448_setRealLaterLike(mActivity, TopFragment.class.getSimpleName(), id, isRegist, listener, errorListener).sendRequest();

    }

    /**
     * The response body bytes are decoded with the platform default charset and carried as a
     * VolleyError message, then parsed by LoganSquare into Rcv_00_ng; a parse failure leaves rcvNg
     * null and no dialog is shown.
     */
    private void toastErrorMessage(VolleyError response) {
        if (response.networkResponse != null) {
            VolleyError error = new VolleyError(new String(response.networkResponse.data));
            if (error != null) {
                String errMsg = error.getMessage();
                // Line breaks are removed before parsing.
                String oneLineMsg = errMsg.replace("\n", "");
                Rcv_00_ng rcvNg = null;
                try {
                    rcvNg = LoganSquare.parse(oneLineMsg, Rcv_00_ng.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (rcvNg != null) {
                    // Closing the dialog by hand cancels every pending runnable on toastHandler,
                    // including the scheduled dismissal.
                    mToast = ToastDialogFragment.newInstance(mActivity, rcvNg.error.message, new ToastDialogFragment.DialogListener() {
                        @Override
                        public void close() {
                            if (toastHandler != null) {
                                toastHandler.removeCallbacksAndMessages(null);
                            }
                        }
                    });
                    // The dialog is shown and its dismissal scheduled only if it is not already
                    // attached.
                    if (!mToast.isAdded()) {
                        mToast.show(mActivity.getFragmentManager(), PFFeedFragment.class.getSimpleName());
                        closeToast();
                    }
                }
            }
        }
    }

    /**
     * After 3000 ms the dialog is dismissed if still attached; if mToast is null instead, every
     * pending toastHandler callback is cancelled.
     */
    private void closeToast() {
        toastHandler.postDelayed(new Runnable() {
            public void run() {
                if (mToast == null) {
                    toastHandler.removeCallbacksAndMessages(null);
                } else {
                    if (mToast.isAdded()) {
                        mToast.dismiss();
                    }
                }
            }
        }, 3000); // 3秒後にtoastが消える
    }

    /**
     * Null-safe redraw for callers outside this class, usable before initData has created the
     * adapter.
     */
    public void feedAdapterDataSetChanged() {
        if (feedAdapter == null) {
            return;
        }
        feedAdapter.notifyDataSetChanged();
    }

    /**
     * When Memory.isSamePreviousPFFeed reports a different feed, the badge flag is set and the
     * current id list stored; the host is then told the stored flag, which is skipped while the
     * fragment is detached.
     */
    private void handleNewsIconRedPoint() {
        if (!Memory.isSamePreviousPFFeed(this.mActivity)) {
            Memory.setKeyNeedShowNewsBadge(this.mActivity, true);
            Memory.setPfFeedIdLIST(this.mActivity);
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).threadUnreadBadgeMCE(Memory.needShowNewsBadge(this.mActivity));
        }

    }


    /**
     * A null list counts as having a feed and only an empty list shows the message; the method
     * toggles both views' visibility as well as returning the result.
     */
    private Boolean haveFeedOrNot(ArrayList<PFFeedItem> datalist) {
        Boolean haveList = false;

        if (datalist != null) {
            if (datalist.size() == 0) {
                haveList = false;
            } else {
                haveList = true;
            }
        } else {
            haveList = true;
        }

        list.setVisibility(haveList ? View.VISIBLE : View.GONE);
        textEmptyMessage.setVisibility(haveList ? View.GONE : View.VISIBLE);

        return haveList;
    }

    public void scrollToTop() {
        list.smoothScrollToPosition(0);
    }

    @Nullable
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        // Until Memory.getShowedNewsGuide returns true, every resume reloads; afterwards
        // reactionOnResume runs only when the host's current tab is 3.
        if (!Memory.getShowedNewsGuide(mActivity)) {
            getNewsFeed();
            getNewsLikeList();
        } else if (((MainActivity) getActivity()).getCurrentTab() == 3) {
            reactionOnResume(((MainActivity) getActivity()).getCurrentTab());
        }
    }

    /**
     * Does nothing while the host bar is for the web; otherwise it opens the web view when a saved
     * bundle needs restoring or a force-load URL is pending, clearing that URL so the next resume
     * reloads, and in every other case it reloads and updates the filter icon.
     */
    private void reactionOnResume(int currentTab) {
        Logger.d("reactionOnResume");

        if (((MainActivity) getActivity()).isCurrentBarIsForWeb()) {
            //何もしない
        } else {
            if (Share.getWebViewBundle(currentTab) != null && Share.isWebFragmentNeedSaveRestore(currentTab)) {
                ((MainActivity) getActivity()).changeWebViewFragment(Share.getWebFragmentForceLoadURL());
                Share.setWebFragmentForceLoadURL("");
            } else if (Share.getWebFragmentForceLoadURL().length() > 0) {
                ((MainActivity) getActivity()).changeWebViewFragment(Share.getWebFragmentForceLoadURL());
                Share.setWebFragmentForceLoadURL("");
            } else {
                getNewsFeed();
                getNewsLikeList();

                ((MainActivity) mActivity).handlePfFilterIcon();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and only request code 108 triggers a reload.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (requestCode == 108) {
            Logger.d("getNewsFeed");
            getNewsFeed();
            getNewsLikeList();
        }
    }
}
