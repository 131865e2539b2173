/*
 * Lists Popinfo messages. The layout is built in onInitialized rather than onCreate: it sets the
 * content view, wires the back and settings buttons, and attaches MyPopinfoListAdapter over a
 * message cursor. onMessageUpdated swaps in a fresh cursor through changeCursor, which closes the
 * previous one, and onDestroy closes the last. Callers store the ListView found by
 * getPopinfoListView in mListView, so later lookups reuse it.
 */
package com.norvovel.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.norvovel.R;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.PopinfoUtils;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseList;

/**
 * an example for implementing your specific list view activity.
 */
public class MyPopinfoList extends PopinfoBaseList {

    private Cursor mCursor;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onInitialized(boolean isSuccessfulLogin) {
        // Order matters here. The layout must be set before setupDefaultWidgets finds its buttons
        // and list, and setupDefaultWidgets must run before setupDefaultListAdapter, which uses
        // the mListView it stored.
        setContentView(R.layout.popinfo_list);
        setupDefaultWidgets();
        setupDefaultListAdapter();
        PopinfoUiUtils.clearNotification(this);
    }

    @Override
    protected void onMessageUpdated() {
        mListView = getPopinfoListView();
        // The cast relies on the adapter set in setupDefaultListAdapter being a CursorAdapter.
        // changeCursor closes the old cursor, so only the latest one is left for onDestroy.
        mCursor = PopinfoUtils.getPopinfoMessageCursor(this);
        ((CursorAdapter)mListView.getAdapter()).changeCursor(mCursor);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the cursor last handed to the adapter.
        if (mCursor!=null) { mCursor.close(); }
    }

    private void setupDefaultWidgets() {
        ImageButton imgBackBtn = (ImageButton)findViewById(R.id.popinfo_imgbtn_back);
        imgBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopinfoUiUtils.goToMainActivity(MyPopinfoList.this);
            }
        });

        ImageButton imgSettingsBtn = (ImageButton)findViewById(R.id.popinfo_imgbtn_settings);
        imgSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopinfoUiUtils.showPopinfoSettings(MyPopinfoList.this);
            }
        });

        // setting item click listener
        mListView = getPopinfoListView();
        // Item taps are accepted but trigger no action.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            }
        });
    }

    private void setupDefaultListAdapter() {
        mCursor = PopinfoUtils.getPopinfoMessageCursor(this);
        MyPopinfoListAdapter adapter = new MyPopinfoListAdapter(this, mCursor);
        mListView.setAdapter(adapter);
    }

    private ListView getPopinfoListView() {
        // Only an already stored view short-circuits here; a fresh lookup is not cached by this
        // method.
        if (mListView != null)  return mListView;

        // look up the list and empty views by their android resource names
        ListView lv = (ListView)findViewById(getResources().getIdentifier("list", "id", "android"));
        lv.setEmptyView(findViewById(getResources().getIdentifier("empty", "id", "android")));
        return lv;
    }
}
