/*
 * Offline screen opened for a result. Its try-again text returns RESULT_OK and closes the screen
 * only when a network connection is found; otherwise a tap does nothing and the screen stays.
 */
package com.norvovel.activities;

import android.os.Bundle;
import android.view.View;

import com.norvovel.R;
import com.norvovel.utilities.ComUtils;

public class NoNetworkActivity extends BaseActivityNoTitleBar {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nonetwork;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.text_try_again).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onClickTryAgain();
            }
        });
    }

    @Override
    protected void setCreateCommands(Bundle savedInstanceState) {

    }


    /**
     * 再試行
     */
    void onClickTryAgain() {
        //ネットワークに接続がした場合
        if (ComUtils.isNetworkConnected(this)) {
            // setResult(int) sends no data Intent, so the caller's onActivityResult receives null
            // data.
            setResult(RESULT_OK);
            finish();
        }
    }
}
