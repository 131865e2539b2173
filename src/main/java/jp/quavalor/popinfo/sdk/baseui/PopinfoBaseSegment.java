/*
 * Base activity for a segment form in a WebView. It offers a helper that loads given HTML against
 * a base URL built for the current user, and another that shows an error dialog.
 */
package jp.quavalor.popinfo.sdk.baseui;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import jp.quavalor.popinfo.sdk.api.ApiUrls;
import jp.quavalor.popinfo.sdk.common.DialogUtils;
import jp.quavalor.popinfo.sdk.common.PopinfoSettings;

public class PopinfoBaseSegment extends
        PopinfoActivity {

    @Override
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * segmentUrl is loaded as HTML data, not fetched as a URL. The user id fills %s in the
     * resolved template, so relative links in that HTML resolve against the user's own segment
     * form path.
     */
    protected final void loadData(Context context, WebView v, String segmentUrl)
    {
        String url = ApiUrls.resolve(context, "https://users.service.example/api/3.0/users/segment_form/android/%s/");
        String baseUrl = String.format(url, PopinfoSettings.getUserId(context));

        v.loadDataWithBaseURL(baseUrl, segmentUrl, "text/html", "UTF-8", null);
    }

    protected final void showSegmentErrorDialog()
    {
        DialogUtils.show(this, 13);
    }
}
