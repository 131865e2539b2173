/*
 * Runs the two-page search screen, with category browsing on page 0 and search history and trend
 * words on page 1, and turns a typed or picked keyword into a search URL that MainActivity opens
 * in its web view fragment. onAttach stores the Activity and input manager, and onCreateView
 * inflates the pager and reads the page titles. onResume acts only while MainActivity is on tab 1:
 * it either shows the web view from Share's flags or builds the pager adapter and keyboard
 * listener. Header buttons, the editor action and list clicks reach the child fragments through
 * the adapter's findFragmentByPosition. One shared instance lives in a static field, which is
 * cleared when that instance is destroyed.
 */
package com.norvovel.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.adapters.SearchPagerAdapter;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.fragments_serachCategory.SearchCategoryBaseFragment;
import com.norvovel.fragments_serachCategory.SearchCategoryFragment;
import com.norvovel.models.Is445Rcv_trend_00_ok;
import com.norvovel.utilities.KeyboardUtils;
import com.norvovel.utilities.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;

import jp.quavalor.popinfo.sdk.Popinfo;

/**
 * setViewPager registers this controller as the pager's page listener, so onPageSelected runs on
 * every page switch.
 */
public class SearchFragmentController extends Fragment implements ViewPager.OnPageChangeListener {

    public interface CategoryPageFragmentListener {
        void onSwitchToNextFragment();
    }

    public interface OnClickListener {
        void onClick();
    }

    /** Told each search-suggestion answer (the raw response text), as SuggestFragment lists them. */
    public interface getSuggestListener {
        void getSuggest(String res);
    }

    /**
     * Set through getInstance(listener); because the instance is shared, each such call replaces
     * the previous listener.
     */
    private getSuggestListener mSuggestListener;

    View rootView;
    ViewPager viewPager;
    /**
     * A new SearchPagerAdapter is built on every setViewPager call, and the methods below cast
     * this field back to that type to find child fragments.
     */
    FragmentPagerAdapter searchAdapter;

    /*
	 * サブフラグメントライフサイクル問題対応
	 */
    private static final Field sChildFragmentManagerField;

    static {
        // The field is looked up once per class load; if the lookup fails the static stays null
        // and onDetach skips the reset.
        Field f = null;
        try {
            f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Logger.e("Error getting mChildFragmentManager field", e);
        }
        sChildFragmentManagerField = f;
    }

    private Activity mActivity = null;

    Is445Rcv_trend_00_ok trendWordGroup;

    String searchCategory;
    String searchHistory;
    /**
     * Page titles handed to SearchPagerAdapter: index 0 is the category title and index 1 the
     * history title, matching the page order the other methods assume.
     */
    String[] titles = new String[2];

    //InputKeyboard
    InputMethodManager inputMethodManager;

    /**
     * Kept together with the decor view it was added to, so a repeat initKeyBoardListener call can
     * remove the old listener first.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardLayoutListener;
    private View mKeyboardDecorView;

    /**
     * Lazy singleton with no locking, so call it from the main thread only. Once this instance is
     * destroyed, the next call creates a new one.
     */
    public static SearchFragmentController getInstance() {
        // The first call creates the instance, and later calls return the same object until
        // onDestroy clears mInstance.
        if (mInstance == null) {
            mInstance = new SearchFragmentController();
        }
        return mInstance;
    }

    /**
     * Read and written only by getInstance and onDestroy.
     */
    private static SearchFragmentController mInstance = null;

    /** The controller, with the listener that now takes its suggestion answers. */
    public static SearchFragmentController getInstance(getSuggestListener listener) {
        // Goes through the plain getInstance, so it never makes a second controller; it only swaps
        // the listener.
        SearchFragmentController instance = getInstance();
        instance.mSuggestListener = listener;
        return instance;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the support Fragment's private child manager after detach, so a later attach does
        // not keep using the old child manager.
        if (sChildFragmentManagerField != null) {
            try {
                sChildFragmentManagerField.set(this, null);
            } catch (Exception e) {
                Logger.e("Error setting mChildFragmentManager field", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops an old instance that is destroyed late from clearing a newer
        // controller that is already registered.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onAttach has already run by now, so mActivity is set for the analytics call.
        super.onCreate(savedInstanceState);
        // アナリティクス送信
        Gu.sendScreen(mActivity, "SEARCH", 1, Popinfo.getPopinfoId(mActivity));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Kept so onEditorAction can hide the soft keyboard without looking the service up again.
        inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onResume() {
        Logger.d("onResume");
        super.onResume();

        // Only tab 1 builds the search pages on resume; on any other tab the pager keeps whatever
        // adapter it had.
        if (((MainActivity) getActivity()).getCurrentTab() == 1) {
            reactionOnResume(((MainActivity) getActivity()).getCurrentTab());
        }
    }

    /***
     * ResumeしたときにWebがロードすべきがどうかでページ表示を考える
     *
     * @param tab
     */
    private void reactionOnResume(int tab) {
        // Web見てたら何もしない。
        if (((MainActivity) getActivity()).isCurrentBarIsForWeb()) {
            return;
        }

        // The branches are tried in order: restore a saved web view, then open a one-time forced
        // URL, and only otherwise build the search pages.
        if (Share.getWebViewBundle(tab) != null && Share.isWebFragmentNeedSaveRestore(tab)) {
            // 画面更新
            Logger.d("webViewの表示");
            ((MainActivity) getActivity()).changeWebViewFragment("");
        } else if (!Share.getWebFragmentForceLoadURL().isEmpty()) {
            // 画面更新
            ((MainActivity) getActivity()).changeWebViewFragment(Share.getWebFragmentForceLoadURL());
            // フラグを下す
            Share.setWebFragmentForceLoadURL("");
        } else {
            // 普段通り検索の画面にしておく
            setViewPager();
            // IMEを開くか否かのリスナー
            initKeyBoardListener();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params come from the layout file alone.
        rootView = inflater.inflate(R.layout.fragment_search_controller, null, false);
        //すべてをクリックし無効化し、他Pageまで穴を開けない状態
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        searchCategory = mActivity.getResources().getString(R.string.search_category);
        searchHistory = mActivity.getResources().getString(R.string.search_history);

        titles[0] = mActivity.getResources().getString(R.string.search_category);
        titles[1] = mActivity.getResources().getString(R.string.search_history);

        // The adapter is not attached here; setViewPager does that later from onResume.
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);

        return rootView;
    }

    //***************************** KEYボード **************************
    private void initKeyBoardListener() {

        // Setting a global layout listener to the whole app window
        final View decorView = mActivity.getWindow().getDecorView();
        // Without this removal, each resume that reaches the search pages would stack one more
        // layout listener on the decor view.
        if (mKeyboardLayoutListener != null && mKeyboardDecorView != null) {
            mKeyboardDecorView.getViewTreeObserver().removeGlobalOnLayoutListener(mKeyboardLayoutListener);
        }
        mKeyboardDecorView = decorView;
        mKeyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect windowVisibleDisplayFrame = new Rect();
            private int lastVisibleDecorViewHeight;

            @Override
            public void onGlobalLayout() {
                // Retrieve visible rectangle inset applied by system decor layout
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);

                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                // The first layout only records the height, because there is nothing to compare it
                // with yet.
                if (lastVisibleDecorViewHeight != 0) {
                    // A drop of more than 150 pixels in visible height is taken as the keyboard
                    // opening. For example, 1800 to 1000 passes because 1800 > 1150, and the pager
                    // then jumps to the history page.
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight + 150) {
                        Logger.d("SHOW");
                        if (viewPager.getCurrentItem() != 1) {
                            viewPager.setCurrentItem(1);
                        }
                    }
                }
                // Updated on every layout, so closing the keyboard (the height grows again) resets
                // the baseline without switching pages.
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardLayoutListener);
    }


    /***********************************************************************************************
     UI下部検索バー/ボタン
     ***********************************************************************************************/
    public boolean onEditorAction(TextView inputES, int actionId, KeyEvent event) {
        // 今の性別を読み込む
        int currentGender = Share.getSelectedGenderType();

        Logger.d("検索後：" + inputES.getText().toString().trim());
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            /*
             * 現状、UP と キーのEnter の場合は何もしないので、最初に除外
             */
            return false;
        } else if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { // Enterキーが入力されたと判断
            // The keyboard is hidden even when the text is empty.
            inputMethodManager.hideSoftInputFromWindow(inputES.getWindowToken(), 0);
            // Input that is only whitespace does nothing beyond hiding the keyboard, and the field
            // is left as it is.
            if (inputES.getText().toString().trim().length() > 0) {
                String url = inputES.getText().toString().trim();
                try {
                    // Restoring "%25" to "%" means a literal percent typed by the user reaches the
                    // URL undecoded. startSearchWeb is given the raw text and encodes it itself.
                    url = URLEncoder.encode(url, "utf-8").replace("%25", "%");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The trimmed text is saved to history before the search starts, so the history
                // page can list it later.
                Memory.setSearchHistoryV2(mActivity, inputES.getText().toString().trim());
                // historyId -1 matches neither case in startSearchWeb, so utmMedium stays
                // "search_keyword".
                startSearchWeb(inputES.getText().toString().trim(), -1, currentGender);
                // Clearing the field after starting the search leaves it empty when the user comes
                // back.
                inputES.setText("");
            }
        }
        // Returns true for every event that is not filtered out above, including other action IDs,
        // so the editor never gets its default handling for them.
        return true;
    }

    public void onClickHeaderCancel() {
        // When the pager is already on the category page nothing is reset, and only the keyboard
        // is hidden.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);

            // カテゴリーへ移ったら
            Fragment fragment = ((SearchPagerAdapter) searchAdapter).findFragmentByPosition(viewPager, 0);
            // handleShowCategory is reached only when page 0 holds a SearchCategoryBaseFragment
            // whose inner fragment is a SearchCategoryFragment.
            if (fragment != null && fragment instanceof SearchCategoryBaseFragment) {
                Fragment fragmentInner = ((SearchCategoryBaseFragment) fragment).getFragmnet();
                // カテゴリーまで移ったら
                if (fragmentInner != null && fragmentInner instanceof SearchCategoryFragment) {
                    ((SearchCategoryFragment) fragmentInner).handleShowCategory();
                }
            }
        }
        // Runs on every cancel, whichever page was showing.
        KeyboardUtils.hide(mActivity);
    }

    public void onClickHeaderCategoryKeyword() {
        // Opens the history page; the guard avoids a redundant setCurrentItem.
        if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
        }
    }

    private void setViewPager() {
        Logger.d("setViewPager");
        if (mActivity == null) Logger.d("mActivityがnull");

        // The child fragment manager is used so the page fragments belong to this fragment rather
        // than to the Activity.
        searchAdapter = new SearchPagerAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(searchAdapter);
        viewPager.addOnPageChangeListener(this);

        // 検索URLから来た場合は2ページ目を表示する
        if (getArguments() != null) {
            // The constant is cut at "keywords=", leaving only the fixed URL prefix to compare
            // with.
            Logger.d(getArguments().getString("requestedURL", ""));
            Logger.d("https://www.shop.example/jp/store/search/keywords=%s%s&qstart=0&fid=header_search&qbrand=20&shop__zc=3.57897dfa635b48705315c3ca.19.0.0.0.&shop__zc_us=578da6877f19c944207a171d.0.5.1468900999522&shop__zc_exp=1468908879554&apikey=shop&utm_medium=shop_mobile_app&utm_source=search&utm_content=%s"
                    .substring(0, "https://www.shop.example/jp/store/search/keywords=%s%s&qstart=0&fid=header_search&qbrand=20&shop__zc=3.57897dfa635b48705315c3ca.19.0.0.0.&shop__zc_us=578da6877f19c944207a171d.0.5.1468900999522&shop__zc_exp=1468908879554&apikey=shop&utm_medium=shop_mobile_app&utm_source=search&utm_content=%s"
                    .indexOf("keywords=")));

            // If the requested URL contains that search prefix, the screen opens on the history
            // page instead of the category page.
            if (getArguments().getString("requestedURL", "").contains("https://www.shop.example/jp/store/search/keywords=%s%s&qstart=0&fid=header_search&qbrand=20&shop__zc=3.57897dfa635b48705315c3ca.19.0.0.0.&shop__zc_us=578da6877f19c944207a171d.0.5.1468900999522&shop__zc_exp=1468908879554&apikey=shop&utm_medium=shop_mobile_app&utm_source=search&utm_content=%s"
                    .substring(0, "https://www.shop.example/jp/store/search/keywords=%s%s&qstart=0&fid=header_search&qbrand=20&shop__zc=3.57897dfa635b48705315c3ca.19.0.0.0.&shop__zc_us=578da6877f19c944207a171d.0.5.1468900999522&shop__zc_exp=1468908879554&apikey=shop&utm_medium=shop_mobile_app&utm_source=search&utm_content=%s"
                    .indexOf("keywords=")))) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    public void sendItemToChildestFragment(View view) {
        // The click is forwarded only when the current page holds a category fragment; on the
        // history page it is dropped.
        Fragment fragment = ((SearchPagerAdapter) searchAdapter).findFragmentByPosition(viewPager, viewPager.getCurrentItem());
        if (fragment instanceof SearchCategoryBaseFragment) {
            Fragment fragmentInner = ((SearchCategoryBaseFragment) fragment).getFragmnet();
            if (fragmentInner instanceof SearchCategoryFragment) {
                ((SearchCategoryFragment) fragmentInner).listOnItemClick(view);
            }
        }
    }

    /*
        押して上に戻すだけの処理
     */
    public void scrollToTop() {
        // Category pages scroll the inner fragment and the history page scrolls itself; any other
        // fragment is ignored.
        Fragment fragment = ((SearchPagerAdapter) searchAdapter).findFragmentByPosition(viewPager, viewPager.getCurrentItem());
        if (fragment instanceof SearchCategoryBaseFragment) {
            Fragment fragmentInner = ((SearchCategoryBaseFragment) fragment).getFragmnet();
            if (fragmentInner instanceof SearchCategoryFragment) {
                ((SearchCategoryFragment) fragmentInner).scrollToTop();
            }
        } else if (fragment instanceof SearchHistoryFragment) {
            ((SearchHistoryFragment) fragment).scrollToTop();
        }
    }

    public int getDataLevel() {
        // The value comes from SearchCategoryBaseFragment only on page 0; otherwise the method
        // falls back to 999.
        if (viewPager.getCurrentItem() == 0) {
            int dataLevel = 999;
            Fragment fragment = ((SearchPagerAdapter) searchAdapter).findFragmentByPosition(viewPager, viewPager.getCurrentItem());
            if (fragment instanceof SearchCategoryBaseFragment) {
                dataLevel = ((SearchCategoryBaseFragment) fragment).getCurrentDataLevel();
                Logger.d("dataLevel:" + String.valueOf(dataLevel));
                return dataLevel;
            }
        }

        return 999;
    }

    public int getCurrentPage() {
        // Returns 0 before onCreateView has set up the pager.
        if (viewPager == null) {
            return 0;
        } else {
            return viewPager.getCurrentItem();
        }

    }

    /***********************************************************************************************
     検索結果のWEBを起動する
     ***********************************************************************************************/
    public void startSearchWeb(String searchKeyword, int historyId, int genderType) {
        // Stays empty and is passed as one of the format arguments below.
        String utmTrendWord = "";
        String utmMedium = "search_keyword";

        // 検索の種類
        switch (historyId) {
            // historyId 0 marks a trend word and 1 a history entry; any other value, such as -1
            // from the editor, keeps "search_keyword".
            case 0:
                utmMedium = "search_trendword";
                break;
            case 1:
                utmMedium = "search_history";
                break;
        }

        /*
         *  性別対応
		 */
        String genderCategories = "&categories=";
        // A gender outside 0 to 2 leaves "&categories=" with an empty value.
        switch (genderType) {
            case 0:
                genderCategories += "women";
                break;
            case 1:
                genderCategories += "men";
                break;
            case 2:
                genderCategories += "kids";
                break;
        }

        // 不正な文字を回避度するためのエンコード処理
        try {
            // The regex turns "%25" back into "%" only when two hex digits follow, so text that is
            // already percent-encoded passes through. For example, "%41" encodes to "%2541" and
            // becomes "%41" again, while "a b%zz" becomes "a+b%25zz".
            searchKeyword = URLEncoder.encode(searchKeyword, "utf-8").replaceAll("%25(?=[0-9A-Fa-f]{2})", "%");
            Logger.d("エンコード文字:" + searchKeyword);
            Logger.d("SearchURL:" + String.format("https://www.shop.example/jp/store/search/keywords=%s%s&qstart=0&fid=header_search&qbrand=20&shop__zc=3.57897dfa635b48705315c3ca.19.0.0.0.&shop__zc_us=578da6877f19c944207a171d.0.5.1468900999522&shop__zc_exp=1468908879554&apikey=shop&utm_medium=shop_mobile_app&utm_source=search&utm_content=%s", searchKeyword, genderCategories, utmTrendWord, utmMedium));
            ((MainActivity) getActivity()).changeWebViewFragment(String.format("https://www.shop.example/jp/store/search/keywords=%s%s&qstart=0&fid=header_search&qbrand=20&shop__zc=3.57897dfa635b48705315c3ca.19.0.0.0.&shop__zc_us=578da6877f19c944207a171d.0.5.1468900999522&shop__zc_exp=1468908879554&apikey=shop&utm_medium=shop_mobile_app&utm_source=search&utm_content=%s", searchKeyword, genderCategories, utmTrendWord, utmMedium));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each page change resets the header mode through MainActivity and then refreshes the
        // trend chips.
        Logger.d("onPageSelected:" + String.valueOf(position));


        if (mActivity == null) {
            Logger.d("****NULL****");
        }

        ((MainActivity) mActivity).setPageToChangeHeaderMethod(0);

        // The trend chips are refreshed on every page change, not only when page 1 is selected.
        updateTrendWords();
    }

    private void updateTrendWords() {
        if (viewPager != null) {
            // Reads the adapter from the pager itself, so nothing happens before setViewPager has
            // run.
            SearchPagerAdapter adapter = (SearchPagerAdapter) viewPager.getAdapter();
            if (adapter != null) {
                // Position 1 is taken to be SearchHistoryFragment and is cast without a type
                // check; it stays null until that page has been created.
                Fragment searchHistoryFragment = adapter.findFragmentByPosition(viewPager, 1);

                if (searchHistoryFragment != null) {
                    ((SearchHistoryFragment) searchHistoryFragment).setChipTrendWord();
                }
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
