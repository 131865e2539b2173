package app.tvdata;

/**
 * The TV SDK list's data: the consent state it opened with.
 */
public final class TvSdkListData {
    private static TvSdkListData instance;

    public int consentState;

    public static synchronized TvSdkListData getInstance() {
        if (instance == null) instance = new TvSdkListData();
        return instance;
    }
}
