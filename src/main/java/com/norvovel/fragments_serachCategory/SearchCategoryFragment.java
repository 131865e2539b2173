/*
 * Builds a drill-down category list from the cached category JSON and routes taps on its rows.
 * handleShowCategory, called from settingsOnActivityCreated, and updateItem both pass a
 * SearchCategoryItem or null to setDataToAdapter. That method clears the adapter and picks a level
 * from the item: null gives the top menu, type 1 gives the subcategories of one top category, and
 * type 2 gives the third level under a pair of names. Each row carries its own SearchCategoryItem,
 * which listOnItemClick reads back from the view tag and then hands to the listener, opens as a
 * URL, or uses to start the scanner or shop search. initData must run before any display method,
 * since it creates the adapter and loads categoryJson.
 */
package com.norvovel.fragments_serachCategory;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Share;
import com.norvovel.fragments.BaseFragment;
import com.norvovel.models.SearchCategoryItem;
import com.norvovel.utilities.Logger;

import java.util.EventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCategoryFragment extends BaseFragment {

    //region ButterKnife
    @BindView(R.id.list_category)
    ListView mListCategory;

    //region private variables
    SearchCategoryAdapter adapter;
    /**
     * Static, so it holds the listener from the latest newInstance call and is shared by every
     * instance of this fragment. It receives the item a tap should navigate to.
     */
    private static clickListener mListener;
    /**
     * Loaded once in initData. When it is null the top level shows only its fixed rows;
     * setDataLevel2 and setDataLevel3 read it without a null check, so they need it set.
     */
    private JSONObject categoryJson = null;
    //endregion

    public interface clickListener extends EventListener {
        /**
         * listOnItemClick passes null here to return to the top level, or an item whose type
         * selects the next level to show.
         */
        void onClickToPagerAdapter(SearchCategoryItem item);
    }


    /**
     * The listener goes into the static field rather than the fragment's arguments, so it is not
     * saved with this instance.
     */
    public static SearchCategoryFragment newInstance(clickListener event) {
        SearchCategoryFragment fragment = new SearchCategoryFragment();
        mListener = event;

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_category;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Forwards title and level changes from the adapter to the host; both casts require the
        // host activity to be MainActivity.
        adapter = new SearchCategoryAdapter(mActivity, new SearchCategoryAdapter.levelChangeListener() {
            @Override
            public void setTitleCategory(String text, SearchCategoryItem item) {
                ( (MainActivity) getActivity()).changeSearchTitleByCategory(text , item);
            }

            @Override
            public void levelChanged(int nLevel) {
                ((MainActivity) mActivity).setPageToChangeHeaderMethod(nLevel);
            }
        });
        // Expected to hold a "categories" array whose entries have "name" and "subcategories", and
        // whose subcategories may carry "url" and their own "subcategories".
        categoryJson = Share.getCategoryJson();
    }

    @Override
    protected void settingsOnActivityCreated() {
        handleShowCategory();
    }

    /**
     * Category表示処理
     */
    public void handleShowCategory() {
        Logger.d("handleShowCategory");
        Logger.d("SavedSearchCategory:" + (Share.getSavedSearchCategory() == null ? "null" : "not Null"));
        try {
            // While the search field has focus the top level is shown; otherwise the item saved in
            // Share is restored, so the user returns to the level they left. A JSONException from
            // malformed data is only logged.
            setDataToAdapter(((MainActivity)mActivity).hasFocusEdSearch() ? null : Share.getSavedSearchCategory());
        } catch (JSONException e) {
            Logger.d(e.getMessage());
            Logger.d(e.toString());
            Logger.d(e.getLocalizedMessage());
        }
    }

    /**
     * Public entry for switching levels: pass null for the top level, or an item of type 1 or 2.
     */
    public void updateItem(SearchCategoryItem item) throws JSONException {
        setDataToAdapter(item);
    }

    private void setDataToAdapter(SearchCategoryItem item) throws JSONException {
        Logger.d("setDatatoAdapter");
        // The old rows are dropped first because setData appends to what the adapter already
        // holds.
        adapter.clearData();
        adapter.notifyDataSetChanged();

        if (item == null) {
            Logger.d("Item is null");
        } else {
            Logger.d("ItemType is.. + " + item.getType());
        }
        // For example, a type-1 item with histories {"A"} lists A's subcategories, and a type-2
        // item with {"A","B"} lists B's children under A. Any other non-null type adds no rows,
        // leaving the list empty.
        if (item == null) {
            setDataLevel1(item);
        } else if (item.getType() == 1) {
            setDataLevel2(item);
        } else if (item.getType() == 2) {
            setDataLevel3(item);
        }

        // The adapter and the click handler are reattached on every call.
        mListCategory.setAdapter(adapter);
        mListCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row's data is taken from the clicked view's tag, which the adapter must
                    // set to that row's SearchCategoryItem.
                    listOnItemClick(view);
            }
        });
    }

    /**
     * Head Level
     * @param item
     * @throws JSONException
     */
    private void setDataLevel1(SearchCategoryItem item) throws JSONException {
        // Row order: a type-0 header, one type-1 row per top category carrying its name as the
        // only history entry, fixed type-0 headers and type-9 links, and a closing type-10 row.
        Logger.d("setDataLevel1");
        if (categoryJson != null) {
            adapter.setData(
                    new SearchCategoryItem(
                            0
                            , true
                            , mActivity.getResources().getString(R.string.label_category_search)
                            , ""
                            , null
                    )
            );
            // With three entries in "categories", three type-1 rows follow the first header. The
            // array is looked up again on each pass.
            for (int i = 0; i < categoryJson.getJSONArray("categories").length(); i++) {
                JSONObject obj = categoryJson.getJSONArray("categories").getJSONObject(i);
                Logger.d(obj.getString("name"));
                adapter.setData(
                        new SearchCategoryItem(
                                1
                                , true
                                , ""
                                , ""
                                , new String[]{obj.getString("name")}
                        )
                );
            }
        }
        // This row and every fixed row after it are added even when categoryJson is null.
        adapter.setData(
                new SearchCategoryItem(
                        0
                        , true
                        , mActivity.getResources().getString(R.string.label_sale_type)
                        , ""
                        , null
                )
        );
        adapter.setData(
                new SearchCategoryItem(
                        9
                        , true
                        , mActivity.getResources().getString(R.string.link_member_only_list)
                        , "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=96374&agr=8632354&ad=12187881"
                        , null
                )
        );
        adapter.setData(
                new SearchCategoryItem(
                        9
                        , true
                        , mActivity.getResources().getString(R.string.link_new_arrival_list)
                        , "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=96374&agr=8632354&ad=12187882"
                        , null
                )
        );
        adapter.setData(
                new SearchCategoryItem(
                        9
                        , true
                        , mActivity.getResources().getString(R.string.link_price_down_list)
                        , "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=96374&agr=8632354&ad=12187883"
                        , null
                )
        );
        adapter.setData(
                new SearchCategoryItem(
                        0
                        , true
                        , mActivity.getResources().getString(R.string.label_styling_coordinate)
                        , ""
                        , null
                )
        );
        adapter.setData(
                new SearchCategoryItem(
                        9
                        , true
                        , mActivity.getResources().getString(R.string.link_feature_list)
                        , "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=96374&agr=8632354&ad=12187879"
                        , null
                )
        );
        adapter.setData(
                new SearchCategoryItem(
                        9
                        , true
                        , mActivity.getResources().getString(R.string.link_ranking_list)
                        , "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=96374&agr=8632354&ad=12187880"
                        , null
                )
        );
        adapter.setData(
                new SearchCategoryItem(
                        9
                        , true
                        , mActivity.getResources().getString(R.string.link_title_lookbook)
                        , "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=30973&agr=8084614&ad=4142599"
                        , null
                )
        );
        adapter.setData(
                new SearchCategoryItem(
                        9
                        , true
                        , mActivity.getResources().getString(R.string.link_title_gustyle)
                        , "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=96374&agr=8632354&ad=12187884"
                        , null
                )
        );
        adapter.setData(
                new SearchCategoryItem(
                        9
                        , true
                        , mActivity.getResources().getString(R.string.link_title_gushare)
                        , "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=30973&agr=8084614&ad=4142586"
                        , null
                )
        );
        adapter.setData(
                new SearchCategoryItem(
                        0
                        , true
                        , mActivity.getResources().getString(R.string.label_shop_details)
                        , ""
                        , null
                )
        );
        // This row has an empty URL; handleTypeOpen recognises it by comparing its label with this
        // same string resource.
        adapter.setData(
                new SearchCategoryItem(
                        9
                        , true
                        , mActivity.getResources().getString(R.string.tv_search_qrcodescan)
                        , ""
                        , null
                )
        );
        // Like the scan row, this one is matched by its label in handleTypeOpen, which then runs
        // onClickSearchShop.
        adapter.setData(
                new SearchCategoryItem(
                        9
                        , true
                        , mActivity.getResources().getString(R.string.tv_search_shopdb)
                        , ""
                        , null
                )
        );

        // A tap on this type-10 row reaches the default branch of listOnItemClick and does
        // nothing.
        adapter.setData(
                new SearchCategoryItem(
                        10
                        , true
                        , ""
                        , ""
                        , null
                )
        );
    }


    /**
     * Categoryselect 1処理
     * @param item
     * @throws JSONException
     */
    private void setDataLevel2(SearchCategoryItem item) throws JSONException {
        // The first row is a non-forward type-2 header that carries the current history; tapping
        // it returns to the top level. One forward type-2 row follows for each subcategory of the
        // matching top category.
        Logger.d("setDataLevel2");
        adapter.setData(
                new SearchCategoryItem(
                        2
                        , false
                        , ""
                        , ""
                        , item.getCategoryHistories()
                )
        );
        JSONArray categoryJsonArray = categoryJson.getJSONArray("categories");
        String[] currentHistories;
        // Every top category whose trimmed name matches adds rows, so two categories with the same
        // name would both list their subcategories.
        for (int i = 0; i < categoryJsonArray.length(); i++) {
            Logger.d("LV1:" + categoryJsonArray.getJSONObject(i).getString("name"));
            // Both the category name and the history value are trimmed here; setDataLevel3
            // compares them as they are.
            if (categoryJsonArray
                    .getJSONObject(i)
                    .getString("name")
                    .trim()
                    .equals(item.getCategoryHistories()[0].trim())) {

                JSONArray subcategoryJsonArray = categoryJsonArray.getJSONObject(i).getJSONArray("subcategories");

                for (int j = 0; j < subcategoryJsonArray.length(); j++) {
                    // Each row's history is {top name, subcategory name}, and the first entry is
                    // copied from the item without trimming.
                    currentHistories = new String[]{item.getCategoryHistories()[0] , subcategoryJsonArray.getJSONObject(j).getString("name")};

                    // isNull is true for both a missing key and a JSON null, so either yields "".
                    // listOnItemClick reads "" as "drill down" rather than "open a page".
                    String url = subcategoryJsonArray.getJSONObject(j).isNull("url") ? ""
                            : subcategoryJsonArray.getJSONObject(j).getString("url");
                            adapter.setData(
                                    new SearchCategoryItem(
                                            2
                                            , true
                                            , ""
                                            , url
                                            , currentHistories
                                    )
                            );
                }
            }
        }
    }

    /**
     * Categoryselect 2処理
     * @param item
     * @throws JSONException
     */
    private void setDataLevel3(SearchCategoryItem item) throws JSONException {
        Logger.d("setDataLevel3");
        // The item must carry at least two history entries, or indexing [1] throws
        // ArrayIndexOutOfBoundsException.
        Logger.d("history-0:" + item.getCategoryHistories()[0]);
        Logger.d("history-1:" + item.getCategoryHistories()[1]);
        // A non-forward type-3 header; tapping it returns to the level-2 list for the first
        // history name.
        adapter.setData(
                new SearchCategoryItem(
                        3
                        , false
                        , ""
                        , ""
                        , item.getCategoryHistories()
                )
        );
        JSONArray categoryJsonArray = categoryJson.getJSONArray("categories");
        JSONArray subcategoryJsonArray;
        JSONArray subcategoryJsonArray2;
        String[] currentHistories;
        Logger.d("history0[" + item.getCategoryHistories()[0] + "]の検索");
        // Finds the top category equal to history[0], then its subcategory equal to history[1],
        // and adds one type-3 row per child of that subcategory. For {"A","B"} with child "C", the
        // row's history is {"A","B","C"}. If either name is not found, only the header remains.
        for (int i = 0; i < categoryJsonArray.length(); i++) {
            Logger.d(categoryJsonArray.getJSONObject(i).getString("name"));
            if (categoryJsonArray.getJSONObject(i).getString("name").equals(item.getCategoryHistories()[0])) {
                Logger.d("ヒット");
                subcategoryJsonArray = categoryJsonArray.getJSONObject(i).getJSONArray("subcategories");
                Logger.d("history1[" + item.getCategoryHistories()[1] + "]の検索");
                for(int j = 0; j < subcategoryJsonArray.length(); j++) {
                    Logger.d(subcategoryJsonArray.getJSONObject(j).getString("name"));
                    if (subcategoryJsonArray.getJSONObject(j).getString("name").equals(item.getCategoryHistories()[1])) {
                        Logger.d("ヒット");
                        subcategoryJsonArray2 = subcategoryJsonArray.getJSONObject(j).getJSONArray("subcategories");
                        for (int k = 0; k < subcategoryJsonArray2.length(); k++) {
                            currentHistories = new String[]{item.getCategoryHistories()[0], item.getCategoryHistories()[1], subcategoryJsonArray2.getJSONObject(k).getString("name")};
                            // A missing or null "url" becomes "", which makes this row do nothing
                            // when tapped.
                            String url = subcategoryJsonArray2.getJSONObject(k).isNull("url") ? ""
                                    : subcategoryJsonArray2.getJSONObject(k).getString("url");
                            adapter.setData(
                                    new SearchCategoryItem(
                                            3
                                            , true
                                            , ""
                                            , url
                                            , currentHistories
                                    )
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * CategoryItem Click
     * @param view
     */
    public void listOnItemClick(View view) {
        // Requires the adapter to have tagged the row view with its item.
        SearchCategoryItem item = (SearchCategoryItem)view.getTag();
        // Type-0 header rows ignore taps, and type-9 link rows go to handleTypeOpen.
        if (item.getType() == 0) {
            /*
            タイトル部分はスルー
             */
        } else if (item.getType() == 9) {
            handleTypeOpen(item);
        } else {
            // Non-forward rows are the level headers, and tapping one goes back a level. A type-2
            // header sends null (top level). A type-3 header is retyped to 1, so setDataLevel2
            // lists the subcategories of history[0]. The tagged item itself is changed.
            if (!item.getIsForward()) {
                /*
                HeaderItem処理
                 */
                if (item.getType() == 2) {
                    item = null;
                } else {
                    item.setType(1);
                    item.setCategoryHistories(item.getCategoryHistories());
                }
                mListener.onClickToPagerAdapter(item);
            } else {
                /*
                その他項目
                 */
                switch(item.getType()) {
                        case 1:
                            mListener.onClickToPagerAdapter(item);
                            break;
                        case 2:
                            // getUrl must not be null. The level methods always pass a string,
                            // using "" when there is no URL.
                            if (!item.getUrl().isEmpty()) {
                                Logger.d(item.getUrl());
                                openInternalWebFragment(item.getUrl());
                            } else {
                                mListener.onClickToPagerAdapter(item);
                            }
                            break;
                        case 3:
                            Logger.d(item.getUrl());
                            // Level-3 rows open their URL only when it is set.
                            if (!item.getUrl().isEmpty()) {
                                openInternalWebFragment(item.getUrl());
                            }
                            break;
                        default:
                            break;
                }
            }
        }
    }


    /**
     * Scrolls the list back to its first row, whichever level is showing.
     */
    public void scrollToTop() {
        mListCategory.smoothScrollToPosition(0);
    }

    private void handleTypeOpen(SearchCategoryItem item) {
        // The scan and shop rows have no URL, so they are told apart by their labels, which use
        // the same resources setDataLevel1 used to build them.
        if (item.getLabelContent().equals(getString(R.string.tv_search_qrcodescan))) {
            Gu.sendEvent(mActivity, "SEARCH", "click", "BARCODE");
            ((MainActivity) getActivity()).openQRscanView();
        } else if (item.getLabelContent().equals(getString(R.string.tv_search_shopdb))) {
            Gu.sendEvent(mActivity, "SEARCH", "click", "SHOP");
            onClickSearchShop();
        } else {
            // Any other type-9 row with a non-empty URL opens in MainActivity's web view; one with
            // an empty URL does nothing.
            if (!item.getUrl().isEmpty()) {
                if (item.getUrl() == "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=30973&agr=8084614&ad=4142599") {
                    Gu.sendEvent(mActivity, "SEARCH", "click", "LOOKBOOK");
                } else if (item.getUrl() == "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=30973&agr=8084614&ad=4142586") {
                    Gu.sendEvent(mActivity, "SEARCH", "click", "SHARE");
                }
                ((MainActivity) getActivity()).changeWebViewFragment(item.getUrl());
            }
        }
    }

    /**
     * Opens the URL in the in-app web view
     * @param url
     */
    private void openInternalWebFragment(String url) {
        ((MainActivity) getActivity()).changeWebViewFragment(url);
    }

    private void onClickSearchShop() {
        try {
            // Setting the package forces the link to open in Chrome, and startActivity throws
            // ActivityNotFoundException if no activity in that package can handle it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=30973&agr=8084614&ad=4142585"));
            intent.setPackage("com.android.chrome");
            startActivity(intent);
        // Chrome が端末にインストールされていない場合
        } catch (final ActivityNotFoundException e) {
            Logger.e("chrome has not been installed." + e.getMessage());

            // The dialog's OK button tries to open Chrome's store page; Cancel and a back press
            // just dismiss it.
            final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("ページを開けませんでした");
            builder.setMessage("Google Chromeアプリから視聴することができます。\nアプリをダウンロードしてください。");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A market: link with Chrome's package id, which needs a store app that can
                    // handle that scheme.
                    intent.setData(Uri.parse("market://details?id=com.android.chrome"));
                    // If no app can open a market: link, the failure is only logged.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Logger.e("market app has not been installed." + ex.getMessage());
                    }
                }

            });
            builder.setCancelable(true);
            builder.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {

                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }
}
