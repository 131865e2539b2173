/*
 * One scanned product with its title, color, size, barcode and scan time, stored in Memory as a
 * JSON string. newInstance stamps the current time, save serializes the entry through toJson, and
 * load turns every stored string back into an entry.
 */
package com.norvovel.scan;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.norvovel.caches.Memory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScanHistory {

    static ScanHistory newInstance(String title, String color, String size, String barcode) {
        ScanHistory scanHistory = new ScanHistory();
        scanHistory.title = title;
        scanHistory.color = color;
        scanHistory.size = size;
        // Kept as milliseconds in a string so it round-trips through JSON; getScanDate turns it
        // back into a date.
        scanHistory.scandate = String.valueOf(System.currentTimeMillis());
        scanHistory.barcode = barcode;
        return scanHistory;
    }

    private static ScanHistory fromJson(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<ScanHistory> adapter = moshi.adapter(ScanHistory.class);
        ScanHistory scanHistory;
        try {
            scanHistory = adapter.fromJson(json);
        } catch (IOException e) {
            // A string that raises an IOException becomes an entry with every field null rather
            // than being dropped.
            scanHistory = new ScanHistory();
        }
        return scanHistory;
    }

    public String getTitle() {
        return title;
    }
    private String title;

    public String getColor() {
        return color;
    }
    private String color;

    public String getSize() {
        return size;
    }
    private String size;

    public String getScanDate() {
        // Entries without a time, such as the fallback from fromJson, show an empty string.
        if(TextUtils.isEmpty(scandate)) return "";

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(scandate));
        // Formats the local calendar date as four-digit year, two-digit month and two-digit day,
        // separated by dots.
        return DateFormat.format("yyyy.MM.dd", cal).toString();
    }
    private String scandate;

    public String getBarcode() {
        return barcode;
    }
    private String barcode;

    private String toJson() {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<ScanHistory> adapter = moshi.adapter(ScanHistory.class);
        return adapter.toJson(this);
    }

    private ScanHistory() {
    }

    void save(Context context) {
        Memory.setScanHistory(context, toJson());
    }

    /**
     * Blank strings are skipped; other entries keep the order Memory returns them in.
     */
    public static List<ScanHistory> load(Context context) {
        List<ScanHistory> scanHistories = new ArrayList<>();
        List<String> strings = Memory.getScanHistory(context);
        for(String string : strings) {
            if(TextUtils.isEmpty(string.trim())) continue;

            ScanHistory scanHistory = ScanHistory.fromJson(string);
            scanHistories.add(scanHistory);
        }
        return scanHistories;
    }
}
