package app.tvdata;

import android.content.Context;

/**
 * The TV vendor list's data: the consent state it opened with.
 */
public final class TvVendorListData {
    private static TvVendorListData instance;

    public int consentState;
    public Context context;

    public static synchronized TvVendorListData getInstance() {
        if (instance == null) instance = new TvVendorListData();
        return instance;
    }

    public void load(Context context) {
        this.context = context.getApplicationContext();
    }
}
