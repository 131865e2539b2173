/*
 * Screen shown after a resignation has finished, built on BaseActivityNoTitleBar's layout and init
 * hooks. Its only wired action is the restart button set up in initData.
 */
package com.norvovel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvovel.R;

public class CompleteResignedActivity extends BaseActivityNoTitleBar {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_complete_resigned;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.btnReStart_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRestartApp();
            }
        });
    }

    @Override
    protected void setCreateCommands(Bundle savedInstanceState) {

    }

    /**
     * Opens TutorialActivity as a fresh start, then finishes this screen so that back from the
     * tutorial does not return here.
     */
    void onClickRestartApp() {
        Intent intent = new Intent(this,TutorialActivity.class);
        startActivity(intent);
        finish();
    }
}
