package com.norvovel.utilities;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates of the older program: release dates and stored dates are written "yyyy/MM/dd HH:mm".
 */
public class DateUtils {
    private static final String[] FORMATS = {"yyyy/MM/dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"};

    /** The date of the text; an empty or unreadable text gives the earliest date (time 0). */
    public static Calendar calFromDateString(String dateString) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        if (TextUtils.isEmpty(dateString)) {
            return calendar;
        }
        for (String format : FORMATS) {
            try {
                calendar.setTime(new SimpleDateFormat(format, Locale.JAPAN).parse(dateString));
                return calendar;
            } catch (ParseException e) {
                // next format
            }
        }
        Logger.d("calFromDateString: unreadable date " + dateString);
        return calendar;
    }

    /** Whole days from one time to another (negative when to is earlier). */
    public static long diffDays(long fromMillis, long toMillis) {
        return TimeUnit.MILLISECONDS.toDays(toMillis - fromMillis);
    }

    /** Whole hours from one time to another (negative when to is earlier). */
    public static long diffHours(long fromMillis, long toMillis) {
        return TimeUnit.MILLISECONDS.toHours(toMillis - fromMillis);
    }

    /**
     * Whether the time falls in the window that opens at hour:minute of its day and lasts the given
     * minutes; a window that passes midnight also covers the early hours of the next day.
     */
    public static boolean isWithinDuration(Calendar calendar, int hour, int minute, int durationMinutes) {
        Calendar open = (Calendar) calendar.clone();
        open.set(Calendar.HOUR_OF_DAY, hour);
        open.set(Calendar.MINUTE, minute);
        open.set(Calendar.SECOND, 0);
        open.set(Calendar.MILLISECOND, 0);
        if (open.after(calendar)) {
            open.add(Calendar.DAY_OF_MONTH, -1);
        }
        long elapsed = calendar.getTimeInMillis() - open.getTimeInMillis();
        return elapsed < TimeUnit.MINUTES.toMillis(durationMinutes);
    }
}
