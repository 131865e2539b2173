package app.tvdata;

import android.content.Context;

import com.lansano.otpublishers.headless.UI.Helper.a_2;
import com.lansano.otpublishers.headless.UI.UIProperty.TvUIProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.d_2;

/**
 * The TV banner's look, shared by the TV consent screens: colours, texts and buttons, where the
 * buttons sit ("bottom" for one row under the texts) and where the additional description goes.
 */
public final class TvBannerData {
    private static TvBannerData instance;

    public TvUIProperty uiProperty = new TvUIProperty();
    public d_2 vendorListLinkProperty = new d_2();
    public a_2 closeButtonConfig = new a_2();
    public String additionalDescPosition = "AfterDescription";
    public String buttonLayoutPosition = "";
    public Context context;

    public static synchronized TvBannerData getInstance() {
        if (instance == null) instance = new TvBannerData();
        return instance;
    }

    public void register(Context context) {
        this.context = context.getApplicationContext();
    }
}
