// Stand-in for the popinfo push SDK's own R class (its resources came in its AAR, which is not served): the SDK's
// screens name their layout and ids through it; they live among the app's resources, so each points at com.norvovel.R.
package jp.quavalor.popinfo.sdk;

public final class R {
    public static final class layout {
        public static final int popinfo_list = com.norvovel.R.layout.popinfo_list;
        public static final int popinfo_list_row = com.norvovel.R.layout.popinfo_list_row;
    }

    public static final class id {
        public static final int popinfo_imgbtn_back = com.norvovel.R.id.popinfo_imgbtn_back;
        public static final int popinfo_imgbtn_settings = com.norvovel.R.id.popinfo_imgbtn_settings;
    }
}
