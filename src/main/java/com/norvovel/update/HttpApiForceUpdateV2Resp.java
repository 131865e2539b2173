/*
 * Holds the force-update JSON as Moshi-filled fields and decides which dialog, if any, the app
 * should show. parseType checks the app's semantic version and the current time against three
 * optional sections, force, maintenance and optional, in that order of priority. It returns the
 * first section that applies, NO_NEED when none does, or ERROR when the app version or the
 * top-level structure is unusable. Each section and each button validates its own strings, dates
 * and colours, and a section that fails validation is skipped. showDialog and isShowDialog both
 * start from getType, and showDialog hands the winning section to a Callback.
 */
package com.norvovel.update;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.norvovel.utilities.ReadTextUtility;
import com.norvovel.utilities.SemanticVersion;
import com.norvovel.utilities.WebSettingUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HttpApiForceUpdateV2Resp implements Serializable {
    private static final long serialVersionUID = 4143516879216313001L;
    /**
     * Filled by Moshi from the update key; when it is null, isValid is false and parseType returns
     * ERROR.
     */
    Update update;
    /**
     * getType returns this field only when it holds something other than INIT; getType never
     * stores its own result here.
     */
    private Type type = Type.INIT;

    /**
     * Parses in the device's default time zone, while the locale only affects symbols; empty input
     * or a parse failure gives null, which the validity checks treat as a bad date.
     */
    private static Date parseDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }

        //noinspection SpellCheckingInspection
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN);

        Date date = null;

        try {
            date = df.parse(dateString);
        } catch (ParseException e) {
            // 無視
        }

        return date;
    }

    private static Uri parseUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return Uri.parse(url);
    }

    /**
     * Accepts what Color.parseColor accepts, such as #RRGGBB or #AARRGGBB; unrecognised text
     * returns null instead of throwing.
     */
    private static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }

        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A null context returns null. Any IOException from reading or decoding is rethrown as a
     * RuntimeException, so a missing mock asset ends the call with an unchecked exception.
     */
    static HttpApiForceUpdateV2Resp from(Context context, String path) {
        if (context == null) {
            return null;
        }

        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpApiForceUpdateV2Resp> jsonAdapter = moshi.adapter(HttpApiForceUpdateV2Resp.class);

        try {
            return jsonAdapter.fromJson(ReadTextUtility.readTextFileFromAssets(context, path, false));
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    boolean isValid() {
        return update != null;
    }

    /**
     * True only for FORCE, OPTIONAL or MAINTENANCE; NO_NEED and ERROR both mean no dialog.
     */
    boolean isShowDialog(Context context) {
        Type type = getType(context);
        return type == Type.FORCE || type == Type.OPTIONAL || type == Type.MAINTENANCE;
    }

    private Type getType(Context context) {
        if (type != Type.INIT) {
            return type;
        }

        // Each call recomputes from the installed version name and the current time, so
        // isShowDialog and showDialog each evaluate on their own.
        String versionName = WebSettingUtils.getVersionName(context);

        // JSON presseの結果の取得
        return parseType(versionName, System.currentTimeMillis());
    }

    /**
     * The order of the checks sets the priority: a pending force update wins over an active
     * maintenance window, which wins over an optional update. Example: app 1.0.0 and a force
     * version of 1.1.0 whose start has passed and which has no end give FORCE, even if maintenance
     * is also active. date is epoch milliseconds.
     */
    Type parseType(String versionName, Long date) {
        // アプリ自身のバージョン情報
        SemanticVersion semanticVersion = SemanticVersion.parse(versionName);

        // パースに失敗した場合はエラーとする
        if (semanticVersion == null) {
            return Type.ERROR;
        }

        // 仕様上ありえない設定の場合はエラーとする
        if (!isValid()) {
            return Type.ERROR;
        }

        // update.isValid only checks that the android section exists; whether each section is
        // usable is left to the per-section checks.
        if (!update.isValid()) {
            return Type.ERROR;
        }

        // Each parse*Type returns ERROR for an absent or invalid section, and only an exact match
        // stops the chain, so such a section is skipped instead of failing the whole result.
        Type forceType = parseForceType(semanticVersion, date);
        if (forceType == Type.FORCE) {
            return forceType;
        }

        Type maintenanceType = parseMaintenanceType(date);
        if (maintenanceType == Type.MAINTENANCE) {
            return maintenanceType;
        }

        Type optionalType = parseOptionalType(semanticVersion, date);
        if (optionalType == Type.OPTIONAL) {
            return optionalType;
        }

        return Type.NO_NEED;
    }

    private Type parseForceType(SemanticVersion semanticVersion, Long date) {
        if (!update.android.isForceValid()) {
            return Type.ERROR;
        }

        // Only apps strictly older than the required version are forced; an equal version, such as
        // 1.1.0 against 1.1.0, gets NO_NEED.
        if (!semanticVersion.isLessThan(update.android.force.getVersion())) {
            return Type.NO_NEED;
        }

        if (!isBetweenWith(date, update.android.force.getStartDate(), update.android.force.getEndDate())) {
            return Type.NO_NEED;
        }

        return Type.FORCE;
    }

    /**
     * Maintenance ignores the app version and depends only on the date window.
     */
    private Type parseMaintenanceType(Long date) {
        if (!update.android.isMaintenanceValid()) {
            return Type.ERROR;
        }

        if (!isBetweenWith(date, update.android.maintenance.getStartDate(), update.android.maintenance.getEndDate())) {
            return Type.NO_NEED;
        }

        return Type.MAINTENANCE;
    }

    private Type parseOptionalType(SemanticVersion semanticVersion, Long date) {
        if (!update.android.isOptionalValid()) {
            return Type.ERROR;
        }

        if (!semanticVersion.isLessThan(update.android.optional.getVersion())) {
            return Type.NO_NEED;
        }

        if (!isBetweenWith(date, update.android.optional.getStartDate(), update.android.optional.getEndDate())) {
            return Type.NO_NEED;
        }

        return Type.OPTIONAL;
    }

    /**
     * Start and end are both inclusive, and with no end date the window is open-ended. startDate
     * is not null-checked because callers reach this only after isValid has required a parsable
     * start. Example: start 10:00, end 12:00, now exactly 12:00 returns true.
     */
    private boolean isBetweenWith(Long nowDate, Date startDate, Date endDate) {
        if (endDate != null) {
            Long start = startDate.getTime();
            Long end = endDate.getTime();

            return !(start > nowDate || nowDate > end);
        } else {
            Long start = startDate.getTime();
            return !(start > nowDate);
        }
    }

    /**
     * Recomputes the type instead of reusing the answer from isShowDialog; NO_NEED, ERROR and INIT
     * all go to onOtherwise.
     */
    public void showDialog(Context context, Callback callback) {
        Type type = getType(context);
        switch (type) {
            case FORCE:
                callback.onForceUpdateDialog(update.android.force);
                break;
            case OPTIONAL:
                callback.onOptionalUpdateDialog(update.android.optional);
                break;
            case MAINTENANCE:
                callback.onMaintenanceModeDialog(update.android.maintenance);
                break;
            default:
                callback.onOtherwise();
                break;
        }
    }

    public enum Type {
        /**
         * Only the unset marker for the type field; parseType never returns it.
         */
        INIT,
        NO_NEED,
        FORCE,
        MAINTENANCE,
        OPTIONAL,
        ERROR
    }

    static class Update implements Serializable {
        private static final long serialVersionUID = 4966303617792385568L;
        Android android;

        boolean isValid() {
            return android != null;
        }
    }

    /**
     * isValid needs just one of the three sections to be present, whereas each is*Valid also
     * requires that section's own isValid.
     */
    public static class Android implements Serializable {
        private static final long serialVersionUID = 3488532910514059559L;
        Force force;
        Optional optional;
        Maintenance maintenance;

        boolean isValid() {
            if (force != null) {
                return true;
            }

            if (optional != null) {
                return true;
            }

            return maintenance != null;
        }

        boolean isForceValid() {
            return this.force != null && this.force.isValid();
        }

        boolean isOptionalValid() {
            return this.optional != null && this.optional.isValid();
        }

        boolean isMaintenanceValid() {
            return this.maintenance != null && this.maintenance.isValid();
        }
    }

    /**
     * Dates stay as strings and are parsed again on every getter call.
     */
    public static class Force implements Serializable {
        private static final long serialVersionUID = -4830094803299399295L;
        String version;
        String title;
        String message;
        String startDate;
        String endDate;
        boolean barcodeDisplay;
        List<Button> buttons;

        SemanticVersion getVersion() {
            return SemanticVersion.parse(version);
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public boolean isBarcodeDisplay() {
            return barcodeDisplay;
        }

        /**
         * Returns null when the list is missing or has more than two entries; otherwise returns a
         * new list without the invalid buttons, which can be shorter than the JSON list or empty.
         */
        public List<Button> getButtons() {
            if (!isValidButtons() || this.buttons == null) {
                return null;
            }

            List<Button> buttons = new ArrayList<>();

            for (Button button : this.buttons) {
                if (button.isValid()) {
                    buttons.add(button);
                }
            }

            return buttons;
        }

        //noinspection WeakerAccess
        Date getStartDate() {
            return parseDate(startDate);
        }

        //noinspection WeakerAccess
        Date getEndDate() {
            return parseDate(endDate);
        }

        /**
         * Version, title, message, at most two buttons and a parsable start date are all required;
         * the end date is optional but, if present, must come after the start.
         */
        boolean isValid() {
            if (!isValidVersion()) {
                return false;
            }

            if (!isValidTitle()) {
                return false;
            }

            if (!isValidMessage()) {
                return false;
            }

            if (!isValidButtons()) {
                return false;
            }

            if (!isValidStartDate()) {
                return false;
            }

            return isValidEndDate();
        }

        private boolean isValidVersion() {
            return getVersion() != null;
        }

        boolean isValidTitle() {
            return !TextUtils.isEmpty(title);
        }

        boolean isValidMessage() {
            return !TextUtils.isEmpty(message);
        }

        boolean isValidButtons() {
            return this.buttons == null || this.buttons.size() <= 2;
        }

        boolean isValidStartDate() {
            if (startDate == null) {
                return false;
            }

            return getStartDate() != null;
        }

        /**
         * The start must be strictly before the end, so equal start and end make the section
         * invalid.
         */
        boolean isValidEndDate() {
            if (endDate != null) {
                if (getEndDate() == null) {
                    return false;
                }

                //noinspection SimplifiableIfStatement
                if (getStartDate() == null) {
                    return false;
                }

                return getStartDate().before(getEndDate());
            }

            return true;
        }
    }

    // 仕様はforceと同じ
    public static class Optional extends Force {
        private static final long serialVersionUID = -1083190796864006871L;
    }

    // 仕様はforceと同じだがバージョンは検証しない
    public static class Maintenance extends Force {
        private static final long serialVersionUID = -2352833635985320055L;

        /**
         * Same checks as Force minus the version check, so a maintenance section needs no version
         * string.
         */
        @Override
        boolean isValid() {
            if (!isValidTitle()) {
                return false;
            }

            if (!isValidMessage()) {
                return false;
            }

            if (!isValidButtons()) {
                return false;
            }

            if (!isValidStartDate()) {
                return false;
            }

            return isValidEndDate();
        }
    }

    public static class Button implements Serializable {
        private static final long serialVersionUID = 7348184069954785354L;
        /**
         * Used only when the matching colour field is null; a colour that is present but
         * unparsable makes the button invalid rather than falling back.
         */
        final String defaultTextColor = "#000000";
        final String defaultBackgroundColor = "#FFFFFF";
        final String defaultBorderColor = "#000000";
        String title;
        String link;
        String textColor;
        String backgroundColor;
        String borderColor;

        public String getTitle() {
            return title;
        }

        public Uri getLink() {
            return parseUri(link);
        }

        public Integer getTextColor() {
            return parseColor(textColor != null ? textColor : defaultTextColor);
        }

        public Integer getBackgroundColor() {
            return parseColor(backgroundColor != null ? backgroundColor : defaultBackgroundColor);
        }

        public Integer getBorderColor() {
            return parseColor(borderColor != null ? borderColor : defaultBorderColor);
        }

        /**
         * Needs a title and a non-empty link; Uri.parse does not reject malformed text, so any
         * non-empty link string passes.
         */
        boolean isValid() {
            if (!isValidTitle()) {
                return false;
            }

            if (!isValidLink()) {
                return false;
            }

            if (!isValidTextColor()) {
                return false;
            }

            if (!isValidBackgroundColor()) {
                return false;
            }

            return isValidBorderColor();
        }

        private boolean isValidTitle() {
            return !TextUtils.isEmpty(title);
        }

        private boolean isValidLink() {
            return getLink() != null;
        }

        private boolean isValidTextColor() {
            return textColor == null || getTextColor() != null;
        }

        private boolean isValidBackgroundColor() {
            return backgroundColor == null || getBackgroundColor() != null;
        }

        private boolean isValidBorderColor() {
            return borderColor == null || getBorderColor() != null;
        }
    }

    /**
     * showDialog calls exactly one of these per call, passing the section that won in parseType.
     */
    public interface Callback {
        void onForceUpdateDialog(Force force);

        void onMaintenanceModeDialog(Maintenance maintenance);

        void onOptionalUpdateDialog(Optional optional);

        void onOtherwise();
    }
}
