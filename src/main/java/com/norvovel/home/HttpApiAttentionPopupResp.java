/*
 * Moshi model for the attention popup response, together with the rules that pick the banner to
 * show. isValid requires at least one banner and every banner to be complete. getShowBanner sorts
 * the banners by priority in place and returns the first one whose type check passes; the checks
 * use Memory flags, the push setting, the member status and the start/end window. The push and gds
 * flags in Option determine each banner's Type, and from and toJsonString convert between JSON and
 * this object.
 */
package com.norvovel.home;

import android.content.Context;

import com.norvovel.caches.Memory;
import com.norvovel.utilities.ReadTextUtility;
import com.norvovel.utilities.SettingsUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class HttpApiAttentionPopupResp implements Serializable {
    /**
     * A null context gives null; read or parse errors become a RuntimeException, so the caller
     * never receives a partly built object.
     */
    public static HttpApiAttentionPopupResp from(Context context, String path) {
        if(context == null) {
            return null;
        }

        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<HttpApiAttentionPopupResp> adapter = moshi.adapter(HttpApiAttentionPopupResp.class);

        HttpApiAttentionPopupResp obj = null;

        try {
            String json = ReadTextUtility.readTextFileFromAssets(context, path, false);
            obj = adapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return obj;
    }

    private static final long serialVersionUID = 3178545969683826297L;

    /**
     * Moshi fills fields by their names, so the field names must match the JSON keys.
     */
    List<Banner> banners;

    public boolean isValid() {
        if(banners == null || banners.isEmpty()) {
            return false;
        }

        for(Banner banner : banners) {
            if(!banner.isValid()) {
                return false;
            }
        }

        return true;
    }

    /*
    表示するバナーを優先度順に探して返す
     */
    Banner getShowBanner(Context context) {
        // The sort changes the stored list in place, so later reads of banners see the sorted
        // order.
        List<Banner> list = getBannersSortedPriority();
        if(list == null || list.isEmpty()) {
            return null;
        }

        // Lower priority values are tried first, so a banner with priority 1 is checked before one
        // with priority 5; when a check fails, the next banner is tried, and a FAILE banner
        // matches no case and is skipped.
        for(Banner banner : list) {
            switch (banner.getType()) {
                case PUSH:
                    if(isShowPush(context, banner)) {
                        return banner;
                    }

                    break;

                case GDS:
                    if(isShowGDS(context, banner)) {
                        return banner;
                    }

                    break;

                case NEWS:
                    if(isShowNews(context, banner)) {
                        return banner;
                    }

                    break;
            }
        }

        return null;
    }

    List<Banner> getBannersSortedPriority() {
        // The comparator unboxes each priority; isValid ensures that no priority is null in a
        // response that passed it.
        Collections.sort(this.banners, new PriorityComparator());
        return banners;
    }

    private class PriorityComparator implements Comparator<Banner> {

        @Override
        public int compare(Banner a, Banner b) {
            // Ascending order: comparing priority 1 with priority 5 gives a negative result, so 1
            // comes first.
            return Long.compare(a.priority, b.priority);
        }
    }

    private boolean isShowPush(Context context, Banner banner) {
        // A push banner shows only when it has not been disabled, push notifications are off and
        // the current time is inside its window.
        if(Memory.isDisableAttentionPush(context)) {
            // NEXT TIME通知済み
            return false;
        }

        if(SettingsUtils.isPopinfoPushEnabled(context)) {
            // プッシュ通知ON
            return false;
        }

        return checkShowAvalableTime(banner.start_at, banner.end_at);
    }

    private boolean isShowGDS(Context context, Banner banner) {
        if(Memory.isDisableAttentionGds(context)) {
            // NEXT TIME通知済み
            return false;
        }

        // GDS接続が出来ている場合は表示しない
        String status = Memory.getMemberStatus(context);
        // These three statuses count as already connected; any other status, including null, lets
        // the banner show.
        if("gds_loggedin".equals(status) ||
           "insentive_merge".equals(status) ||
           "insentive_merged".equals(status)) {
            return false;
        }

        return checkShowAvalableTime(banner.start_at, banner.end_at);
    }

    private boolean isShowNews(Context context, Banner banner) {
        // News is disabled per banner id, so a banner with a new id can show even after an earlier
        // one was dismissed.
        if(Memory.isDisableAttentionNews(context, banner.getId())) {
            // NEXT TIME通知済み
            return false;
        }

        return checkShowAvalableTime(banner.start_at, banner.end_at);
    }

    /**
     * Both bounds are exclusive: with a start of 10:00 and an end of 12:00, 10:00 itself does not
     * show but 10:01 does. The strings are parsed as ISO-8601, and Joda throws on text it cannot
     * parse.
     */
    private boolean checkShowAvalableTime(String startAt, String endAt) {
        long start = DateTime.parse(startAt, ISODateTimeFormat.dateTimeParser()).getMillis();
        long end = DateTime.parse(endAt, ISODateTimeFormat.dateTimeParser()).getMillis();
        long now = Calendar.getInstance().getTimeInMillis();

        return start < now && now < end;
    }

    public static String toJsonString(HttpApiAttentionPopupResp resp) {
        Moshi moshi = new Moshi.Builder().build();

        JsonAdapter<HttpApiAttentionPopupResp> adapter = moshi.adapter(HttpApiAttentionPopupResp.class);

        String json = adapter.toJson(resp);
        // Moshi writes the text null for a null response; that is returned as a Java null instead.
        if("null".equals(json)) {
            json = null;
        }

        return json;
    }

    static class Option implements Serializable {
        private static final long serialVersionUID = -3528293825808777891L;
        Boolean push;
        Boolean gds;

        boolean isValid() {
            // Both nulls are checked before getType, because getType unboxes both Booleans.
            return gds != null && push != null && getType() != Type.FAILE;
        }

        Type getType() {
            // push true and gds false gives PUSH, false and true gives GDS, both false gives NEWS,
            // and both true falls through to FAILE.
            if(push && !gds) {
                return Type.PUSH;
            }

            if(!push && gds) {
                return Type.GDS;
            }

            if(!push && !gds) {
                return Type.NEWS;
            }

            return Type.FAILE;
        }
    }

    public enum Type {
        FAILE, PUSH, GDS, NEWS
    }

    public static class Banner implements Serializable {
        private static final long serialVersionUID = -5750511534919174753L;
        Long id;
        Long priority;
        String image_url;
        String link_url;
        Long width;
        Long height;
        String button_name;
        String ng_button_name;
        String start_at;
        String end_at;
        Option options;

        boolean isValid() {
            // id, width and height are not checked, so a banner without an id still counts as
            // valid.
            return image_url != null && link_url != null && priority != null && button_name != null
                    && ng_button_name != null && start_at != null && end_at != null
                    && options != null && options.isValid();
        }

        public int getId() {
            // Narrows the Long id to an int, the form isShowNews passes to Memory.
            return id.intValue();
        }

        public String getImageUrl() {
            return image_url;
        }

        public String getLinkUrl() {
            return link_url;
        }

        public String getButtonName() {
            return button_name;
        }

        public String getNgButtonName() {
            return ng_button_name;
        }

        public Type getType() {
            return options.getType();
        }

    }

}
