/*
 * Measures how far list rows moved between two scroll callbacks. Each call records the top pixel
 * offset of every visible child, keyed by adapter position. It then compares this with the
 * previous record, using the first position present in both. clear drops the record, so the next
 * call starts fresh and returns null.
 */
package com.norvovel.utilities;

import android.util.SparseArray;
import android.widget.AbsListView;

import java.util.HashMap;
import java.util.Map;

public class ListViewScrollTracker {

    private AbsListView mListView;
    private SparseArray<Integer> mPositions;

    public ListViewScrollTracker(AbsListView listview) {
        mListView = listview;
    }

    /**
     * リストを増加した時のスクロール位置や移動方向の値をセットします
     *
     * @param firstVisibleItem
     * @param visibleItemCount
     */
    public Map<String, Integer> calculateIncrementalOffset(int firstVisibleItem, int visibleItemCount) {
        //前回の位置を保持
        SparseArray<Integer> prevPositions = mPositions;
        // The record is replaced before comparing, so this call's positions become the baseline
        // for the next call even when this call returns null.
        mPositions = new SparseArray<Integer>();

        for (int i = 0; i < visibleItemCount; i++) {
            // Child index i maps to adapter position firstVisibleItem + i, so visibleItemCount
            // must not exceed the list's current child count.
            mPositions.put(firstVisibleItem + i, mListView.getChildAt(i).getTop());
        }

        if (prevPositions != null) {
            for (int i = 0; i < prevPositions.size(); i++) {
                int key = prevPositions.keyAt(i);
                int prevposition = prevPositions.get(key);
                Integer currentPosition = mPositions.get(key);

                // Only the first position found in both records is used, in ascending key order.
                // Example: row 5 was at top 120 and is now at 80, which gives diff -40 and
                // direction 1.
                if (currentPosition != null) {
                    Map<String, Integer> diff_dir = new HashMap<>();
                    diff_dir.put("diff", currentPosition - prevposition);
                    //1: up or stay, 0: down
                    diff_dir.put("direction", (currentPosition <= prevposition) ? 1 : 0);
                    return diff_dir;
                }
            }
        }
        // Returns null on the first call after construction or clear, or when no row is visible in
        // both records.
        return null;
    }

    public void clear() {
        mPositions = null;
    }
}
