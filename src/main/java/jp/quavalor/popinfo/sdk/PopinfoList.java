/*
 * Shows stored messages in a list bound to a cursor from PopinfoUtils, with back and settings
 * buttons, and a tap on an item opens that message. Setup waits for onInitialized, which builds
 * the layout, wires the widgets, attaches the adapter and clears the notification. After that,
 * each resume or message update swaps in a fresh cursor. mListView and mCursor are shared across
 * these steps, and the latest cursor is closed in onDestroy.
 */
package jp.quavalor.popinfo.sdk;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseList;

/**
 * メッセージの一覧を表示するActivityです。
 * <ul>
 * <li> {@link PopinfoBaseList}を継承しています。
 * </ul>
 */
public class PopinfoList extends PopinfoBaseList {

    /** 一覧を管理するListViewです。 */
    private ListView mListView;
    /** SQLiteからのカーソルです。 */
    private Cursor mCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitialized(boolean isDefault) {
        setContentView(R.layout.popinfo_list);
        // setupDefaultWidgets stores mListView, which setupDefaultListAdapter then uses to attach
        // the adapter, so these two calls must keep this order.
        setupDefaultWidgets();
        setupDefaultListAdapter();
        PopinfoUiUtils.clearNotification(this);
    }

    @Override
    protected void onMessageUpdated() {
        refreshList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mListView stays null until onInitialized has run, so a resume before that skips
        // refreshList, which needs the adapter attached there.
        if (mListView != null) {
            refreshList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCursor != null) {
            mCursor.close();
        }
    }

    /**
     * 一覧からの削除、追加に対応します。
     */
    private void refreshList() {
        mListView = getPopinfoListView();
        // changeCursor closes the cursor it replaces, so only the newest cursor, kept in mCursor,
        // is left for onDestroy to close.
        mCursor = PopinfoUtils.getPopinfoMessageCursor(this);
        ((CursorAdapter) mListView.getAdapter()).changeCursor(mCursor);
    }

    /**
     * 表示導線のデフォルトの設定を行います。
     */
    private void setupDefaultWidgets() {
        ImageButton backBtn = findViewById(R.id.popinfo_imgbtn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopinfoUiUtils.goToMainActivity(PopinfoList.this);
            }
        });
        ImageButton settingsBtn = findViewById(R.id.popinfo_imgbtn_settings);
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopinfoUiUtils.showPopinfoSettings(PopinfoList.this);
            }
        });
        mListView = getPopinfoListView();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // For a CursorAdapter the rowId given here is the row's _id, so the message view
                // gets the database ID rather than the list position.
                PopinfoUiUtils.showMessageView(PopinfoList.this, rowId);
            }
        });
    }

    /**
     * デフォルトのListAdapterの設定を行います。
     */
    private void setupDefaultListAdapter() {
        mCursor = PopinfoUtils.getPopinfoMessageCursor(this);
        PopinfoListAdapter adapter = new PopinfoListAdapter(this, mCursor);
        mListView.setAdapter(adapter);
    }

    /**
     * ListAdapterを保持しているListViewのオブジェクトを取得します。
     *
     * @return ListView
     */
    private ListView getPopinfoListView() {
        if (mListView != null) {
            return mListView;
        }
        // The list and its empty view are found by the platform IDs android:id/list and
        // android:id/empty, looked up by name. This method does not cache the result; callers
        // store it in mListView.
        ListView list = findViewById(getResources().getIdentifier("list",
                "id", "android"));
        list.setEmptyView(findViewById(getResources().getIdentifier("empty",
                "id", "android")));
        return list;
    }
}
