/*
 * Base activity for a popup that reads an id, message and icon from its intent and passes them to
 * onInitialized, together with the lock-screen flag. onCreate removes the title bar and then
 * routes the launching intent through onNewIntent. As a result, the first launch and every later
 * intent re-read the payload and apply the lock-screen theme when that mode is on.
 * trackEventPushOpen records an open event for the current popup id.
 */
package jp.quavalor.popinfo.sdk.baseui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

import jp.quavalor.popinfo.sdk.event.EventTracker;
import jp.quavalor.popinfo.sdk.common.ConfigReader;
import jp.quavalor.popinfo.sdk.data.PopinfoEventItem;

public class PopinfoBasePopup
        extends PopinfoActivity {

    private long popupId;
    private String message;
    private String iconUrl;

    private void readPayload(Intent intent)
    {
        // The id extra must be a decimal long, or parseLong throws NumberFormatException.
        popupId = Long.parseLong(intent.getStringExtra("id"));
        message = ConfigReader.formatMessage(intent.getStringExtra("message"));
        iconUrl = intent.getStringExtra("icon");
    }

    protected Intent getPopinfoPayload() {
        return getIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before content is added, so this comes before
        // onNewIntent, whose hook may build the views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onNewIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent and getPopinfoPayload return the newest intent instead of the
        // one that first started the activity.
        setIntent(intent);

        if(ConfigReader.isLockScreen(this))
        {
            int id = ConfigReader.getResourceId(this, "PopinfoLockScreen", "style");
            // The theme is applied before onInitialized, where a subclass may create its views, so
            // those views use the lock-screen style.
            setTheme(id);
        }
        readPayload(intent);
        onInitialized(ConfigReader.isLockScreen(this), popupId, message, iconUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Uses the popupId from the most recent readPayload, so it refers to the latest intent.
     */
    protected void trackEventPushOpen()
    {
        List<PopinfoEventItem> items = new ArrayList<>();
        String messageId = String.valueOf(popupId);
        items.add(new PopinfoEventItem("id", messageId));
        items.add(new PopinfoEventItem("src", "popup"));
        String  properties = EventTracker.buildProperties(items);
        EventTracker.trackEvent(this, "_S.push.open", properties);
    }

    protected void onInitialized(boolean lockscreen, long id, String message, String iconUrl)
    {

    }
}
