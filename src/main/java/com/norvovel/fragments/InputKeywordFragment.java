/*
 * Runs the search keyword box. Pressing Enter trims the text and builds a search URL from it plus
 * the selected WMK tab. The URL goes to SearchViewModel, the keyword is added to the search
 * history, and that history is stored through Memory. The keyword is then written back as the
 * box's text. SearchViewModel also drives the box from outside: it asks for focus (keyboard shown)
 * or clears it (keyboard hidden), and it replaces the hint and text. View models are fetched in
 * onCreate, and listeners are registered after the activity is created.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.models.SearchViewModel;
import com.norvovel.models.WMKViewModel;
import com.norvovel.search.SearchURLBuilder;
import com.norvovel.utilities.KeyboardUtils;

public class InputKeywordFragment extends BaseFragment {
    private SearchViewModel mSearchViewModel;
    private WMKViewModel mWMKViewModel;

    private EditText mKeyword;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no activity attached, both view models stay null.
        if (getActivity() == null) {
            return;
        }

        mWMKViewModel = ViewModelProviders.of(mActivity).get(WMKViewModel.class);
        mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
    }

    @Override
    protected void settingsOnActivityCreated() {
        initUI();
    }

    /** initUI テキストのイベントを受け取り、viewmodel を更新する */
    private void initUI() {
        mKeyword = (EditText) mView.findViewById(R.id.edit_keyword);
        mKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView textView, int i, android.view.KeyEvent keyEvent) {
                // Enter キーを押したとき、検索を実行する
                if (keyEvent == null) return false;
                // Only an Enter key-down triggers a search. A null event, which Android passes
                // when an IME action button is used, and the Enter key-up both return false, so
                // the event is not consumed.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) return false;
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) return false;

                // The text is trimmed, so " shoes " searches as "shoes". An empty string after
                // trimming is still searched.
                String keyword = textView.getText().toString().trim();

                requestSearch(keyword);

                // analytics
                Gu.sendEvent(mActivity, "SEARCH", "click", "SEARCH_KEYWORD");

                // Returning true consumes the Enter key-down, so the box does not handle it again.
                return true;
            }
        });

        // 検索キーワード入力画面をオープンする際
        mSearchViewModel.setInputKeywordRequestFocusListener(mActivity, new SearchViewModel.InputKeywordRequestFocusListener() {
            @Override
            public void onRequested() {
                requestFocusEvent();
            }
        });

        mSearchViewModel.setInputKeywordClearFocusListener(mActivity, new SearchViewModel.InputKeywordClearFocusListener() {
            @Override
            public void onRequested() {
                clearFocusEvent();
            }
        });

        // テキストボックスの Hint を更新通知
        mSearchViewModel.setInputKeywordHintListener(mActivity, new SearchViewModel.InputKeywordHintListener() {
            @Override
            public void onChanged(@Nullable String hint) {
                setHint(hint);
            }
        });

        mSearchViewModel.setInputKeywordTextListener(mActivity, new SearchViewModel.InputKeywordTextListener() {
            @Override
            public void onChanged(@Nullable String keyword) {
                setText(keyword);
            }
        });
    }

    private void requestSearch(String keyword) {
        // リクエストする URL に現在の表示しているメニュータブの値を追加
        int tab = mWMKViewModel.getMenuSelected(mActivity);
        // The gender value is the selected tab index read from WMKViewModel just before the URL is
        // built.
        String url = new SearchURLBuilder()
                .setGender(tab)
                .setKeywords(keyword)
                .setUtmContent(-1)
                .build();
        mSearchViewModel.setUrl(url);

        // viewmodel に 検索履歴 を追加
        String searchHistoryV2 = mSearchViewModel.addHistory(keyword);
        // メモリーにも保存しておく
        Memory.setSearchHistoryV2(mActivity, searchHistoryV2);

        // 入力欄に検索したキーワードを設定します。
        mSearchViewModel.setInputKeywordText(keyword);
    }

    /**
     * The box takes focus before the keyboard is shown for it.
     */
    private void requestFocusEvent() {
        mKeyword.requestFocus();
        KeyboardUtils.show(mActivity, mKeyword);
    }

    /**
     * The keyboard is hidden while the box still holds focus, and focus is dropped afterwards.
     */
    private void clearFocusEvent() {
        KeyboardUtils.hide(mActivity, mKeyword);
        mKeyword.clearFocus();
    }

    private void setHint(String hint) {
        // Hint and text updates are ignored until initUI has found the EditText.
        if (mKeyword == null) return;
        mKeyword.setHint(hint);
    }

    private void setText(String text) {
        if (mKeyword == null) return;
        mKeyword.setText(text);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_input_keyword;
    }

    @Override
    protected void initVariables(@Nullable Bundle savedInstanceState) {
        // Nothing to do.
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Nothing to do.
    }
}
