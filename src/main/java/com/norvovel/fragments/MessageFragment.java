/*
 * Shows the cached message list in a pull-to-refresh ListView inside MainActivity, and swaps it
 * for an empty-state text when there are no items. A pull calls MainActivity.getMessage(), and the
 * MessageListener registered with the activity receives the outcome. On success, setMessageData
 * rebuilds MessageItem rows from Share.getMessage() and gives them to a MessageAdapter, whose
 * clicks open a web view fragment. Scrolling adds up a vertical offset that is passed to
 * Share.setScrollOffset and is reset when the list sits at its very top. On resume, when the
 * activity's current tab is 3, the fragment shows the linkage promotional bar and then either
 * opens a pending web page or redisplays the messages.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.adapters.MessageAdapter;
import com.norvovel.caches.Share;
import com.norvovel.models.MessageItem;
import com.norvovel.models.Rcv_getMessage_00_ok;
import com.norvovel.models.Rcv_getMessage_02_articles;
import com.norvovel.models.SearchViewModel;
import com.norvovel.utilities.ListViewScrollTracker;
import com.norvovel.utilities.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MessageFragment extends BaseFragment {

    /**
     * MessageFragment_ViewBinding fills in these three views, so they are null before binding and
     * again after unbind.
     */
    @BindView(android.R.id.list)
    ListView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.msg_empty_message)
    TextView textEmptyMessage;

    /**
     * Rebuilt by each setMessageData call; it is null before the first call, or when the cached
     * message has no result.
     */
    List<MessageItem> dataList;

    MessageAdapter messageAdapter;
    /**
     * Last value passed to Share.setScrollOffset, computed as mOldOffsetY minus mOffsetY.
     */
    private int diff = 0;
    private ListViewScrollTracker mScrollTracker;

    /**
     * Running sum of the "diff" increments from the scroll tracker since the list last reached the
     * top.
     */
    private int mOffsetY;
    /**
     * This class only ever sets this to 0, so diff equals minus mOffsetY; after increments of 10
     * and then 5, mOffsetY is 15 and diff is -15.
     */
    private int mOldOffsetY;
    private SearchViewModel mSearchViewModel;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Gu.sendScreen(mActivity, "MESSAGE", 1, Popinfo.getPopinfoId(mActivity));

        // Scoped to the activity, so the same SearchViewModel instance is shared with the
        // activity's other fragments.
        mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Logger.d("initData");

        messageAdapter = new MessageAdapter(mActivity, new MessageAdapter.ItemClickListener() {
            @Override
            public void onClick(String url, String title) {
                // Only the URL is passed on, and nothing happens once the fragment is detached.
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).changeWebViewFragment(url);
                }
            }
        });
    }

    @Override
    protected void settingsOnActivityCreated() {
        Logger.d("settingsOnActivityCreated");

        // A pull only asks the activity to fetch; the spinner is stopped in the MessageListener
        // below, so it keeps spinning until onMessageReceive fires.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMessage();
            }
        });

        refresh.setColorSchemeResources(R.color.blue);

        // ListView初期化
        list.setDivider(null);

        // The tracker turns scroll callbacks into pixel increments, and it is cleared below
        // whenever the top is reached.
        mScrollTracker = new ListViewScrollTracker(list);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logger.d("ScrollState:"+scrollState);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Map<String, Integer> data = mScrollTracker.calculateIncrementalOffset(firstVisibleItem, visibleItemCount);
                // A null result means there is nothing to add, so the offsets stay unchanged.
                if (data == null) return;
                mOffsetY += data.get("diff");
                diff = mOldOffsetY - mOffsetY;
                Logger.d("onScroll移動量:" + diff);

                Share.setScrollOffset(diff);

                // Together, the three tests mean the first row sits exactly at the top padding;
                // the childCount check keeps getChildAt(0) from returning null on an empty list.
                if (absListView.getChildCount() > 0
                        && absListView.getFirstVisiblePosition() == 0
                        && absListView.getChildAt(0).getTop() == absListView.getPaddingTop()) {
                    // 一番上までスクロールした場合はオフセット量をクリアする
                    mScrollTracker.clear();
                    mOldOffsetY = 0;
                    mOffsetY = 0;
                }

            }
        });

        // Message results come only through a MainActivity host; both branches stop a running
        // refresh spinner.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setMessageListener(new MainActivity.MessageListener() {
                @Override
                public void onMessageReceive(boolean hasResult) {
                    if (hasResult) { // メッセージを受け取った
                        setMessageData();
                        if(refresh.isRefreshing()) refresh.setRefreshing(false);
                    } else {
                        // A fetch without a result hides the list but leaves the adapter's data
                        // untouched.
                        list.setVisibility(View.GONE);
                        textEmptyMessage.setVisibility(View.VISIBLE);
                        if(refresh.isRefreshing()) refresh.setRefreshing(false);
                    }
                }
            });
        }

        initSearchViewModel();
    }

    private void initSearchViewModel() {
        mSearchViewModel.setSearchProvisionalClose();
    }

    /**
     * Returns null when there is no message or no result; otherwise it returns one MessageItem per
     * article, in order, and an empty articles list gives an empty list.
     */
    private List<MessageItem> makeMessageList(Rcv_getMessage_00_ok mes) {

        if(mes == null || mes.result == null) return null;

        MessageItem messageItem;
        List<MessageItem> resultlist = new ArrayList<MessageItem>();

        for (Rcv_getMessage_02_articles r : mes.result.articles) {
            messageItem = new MessageItem(r);
            resultlist.add(messageItem);
        }

        return resultlist;
    }

    private void getMessage() {
        if(getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).getMessage();
        }
    }


    /**
     * The adapter is attached only on the first call that finds items; later calls refresh it
     * through notifyDataSetChanged, and a null or empty result only switches to the empty text.
     */
    private void setMessageData() {
        if(dataList != null) dataList.clear();
        dataList = makeMessageList(Share.getMessage());
        if(haveMessageOrNot(dataList)) {
            messageAdapter.setDataList(dataList);
            messageAdapter.notifyDataSetChanged();
            if(list.getAdapter() == null) list.setAdapter(messageAdapter);
        }
    }
    private boolean haveMessageOrNot(List<MessageItem> dataList) {
        // A null list and an empty list both count as "no messages".
        boolean existence = dataList == null || dataList.size() == 0 ? false : true;
        list.setVisibility(existence ? View.VISIBLE : View.GONE);
        textEmptyMessage.setVisibility(existence ? View.GONE : View.VISIBLE);
        return existence;
    }

    /**
     * Reaching position 0 triggers the top check in onScroll, which resets the offsets.
     */
    public void scrollToTop() {
        list.smoothScrollToPosition(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause(){
        super.onPause();
        Logger.d("onPause");
        hideLinkagePromotionalBar();
    }

    @Override
    public void onResume(){
        super.onResume();
        Logger.d("onResume");
        // The bar and the resume handling run only when the current tab is 3; the cast requires a
        // MainActivity host.
        if(getActivity() != null && ((MainActivity)getActivity()).getCurrentTab() == 3) {
            showLinkagePromotionalBar();
            reactionOnResume(((MainActivity)getActivity()).getCurrentTab());
        }
    }

    /**
     * Checks in priority order: first a saved web view bundle that needs restoring, then a pending
     * forced URL, and otherwise it redisplays the cached messages. In both web branches the forced
     * URL is reset to "" after use, so the length check does not reopen it on the next resume.
     */
    private void reactionOnResume(int currentTab){
        if(!(getActivity()  instanceof MainActivity)) return;
        Logger.d("reactionOnResume");
        if (Share.getWebViewBundle(currentTab) != null && Share.isWebFragmentNeedSaveRestore(currentTab)) {
            Logger.d("WebViewBundle:" + Share.getWebViewBundle(currentTab));
            Logger.d("NeedSaveRestore:" + Share.isWebFragmentNeedSaveRestore(currentTab));
            ((MainActivity) getActivity()).changeWebViewFragment(Share.getWebFragmentForceLoadURL());
            Share.setWebFragmentForceLoadURL("");
        } else if (Share.getWebFragmentForceLoadURL().length() > 0){
            Logger.d("ForceLoadURL:" + Share.getWebFragmentForceLoadURL());
            ((MainActivity) getActivity()).changeWebViewFragment(Share.getWebFragmentForceLoadURL());
            Share.setWebFragmentForceLoadURL("");
        }  else{
            setMessageData();
        }
    }

    /**
     * Finds the bar fragment by its container id in the activity's fragment manager; returns null
     * when detached or when no fragment is there.
     */
    private Fragment getLinkagePromotionalBar(){
        if(getActivity() == null) return null;
        return getActivity().getSupportFragmentManager().findFragmentById(R.id.linkage_promotional_bar);
    }

    private void setLinkageBarView(){
        Fragment fragment = getLinkagePromotionalBar();
        if(fragment == null) return;
        Bundle bundle = new Bundle();
        // Tells the bar fragment which screen it is shown on.
        bundle.putString("view", "VIEW_MESSAGE");
        fragment.setArguments(bundle);
    }

    private void sendLinkageBarViewEvent(){
        Gu.sendEvent(getContext(), "LINKAGE_BAR", "view", "VIEW_MESSAGE");
    }

    private void showLinkagePromotionalBar(){
        MainActivity activity = (MainActivity)getActivity();
        if(activity == null) return;
        // The returned flag gates the view event below, so Gu.sendEvent is called only when this
        // call returns true.
        boolean isOff = activity.updateUiVisibilityForLinkagePromotionalBar(true);
        setLinkageBarView();
        if(isOff) {
            sendLinkageBarViewEvent();
        }
    }

    /**
     * Called from onPause, matching the show call in onResume.
     */
    private void hideLinkagePromotionalBar(){
        MainActivity activity = (MainActivity)getActivity();
        if(activity == null) return;
        activity.updateUiVisibilityForLinkagePromotionalBar(false);
    }
}
